/*
 * Click handler that empties the EditText given at construction by setting its text to null,
 * whichever view was clicked.
 */
package app.identity.verify;

import android.view.View;
import android.widget.EditText;

public final class ClearTextListener implements View.OnClickListener {

    public final EditText input;

    @Override
    public final void onClick(View view) {
        this.input.setText(null);
    }

    public ClearTextListener(EditText editText) {
        this.input = editText;
    }
}
