package ui.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's dialogs, with the dialog calls under the short names their callers use
 * (B = isAdded, B0 = show, z0 = setCancelable, C0 = dismiss) and the view-cache hook.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public void _$_clearFindViewByIdCache() {
    }

    public boolean B() {
        return isAdded();
    }

    public void B0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public void z0(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void C0() {
        dismiss();
    }
}
