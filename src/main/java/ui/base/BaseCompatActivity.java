package ui.base;

/**
 * The dialogs that import this name are dialog fragments: it is BaseDialogFragment.
 */
public abstract class BaseCompatActivity extends BaseDialogFragment {
}
