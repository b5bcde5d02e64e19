package ui.base;

/** The screens that import this name are BaseFragment2 screens. */
public abstract class BaseFragment extends BaseFragment2 {
}
