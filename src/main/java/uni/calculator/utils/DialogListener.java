/*
 * Callback run when a confirmation dialog's positive button is pressed.
 */
package uni.calculator.utils;

import android.content.DialogInterface;

public interface DialogListener {
    void onDialogPositiveClick(DialogInterface dialog, int id);
}
