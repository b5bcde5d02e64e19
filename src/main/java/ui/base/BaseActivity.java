package ui.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's activities. m() is the fragment manager under the name the dialogs' callers use.
 */
public class BaseActivity extends AppCompatActivity implements v.n.m {

    public FragmentManager m() {
        return getSupportFragmentManager();
    }
}
