package app.core.main.ui.mall.dialog;

/** The QR-code pay dialog under the name the mall uses. */
public final class PayCodeDialog extends pay.dialog.PayCodeDialog {
}
