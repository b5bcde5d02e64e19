/*
 * Shared button listener INSTANCE whose onClick does nothing with the dialog or the button index.
 */
package app.home;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

  public static final DismissClickListener INSTANCE = new DismissClickListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
  }
}
