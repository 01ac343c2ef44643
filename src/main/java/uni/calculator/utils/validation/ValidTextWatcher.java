/*
 * Clears the error on a TextInputLayout as soon as the watched text changes, so a validation
 * message disappears once typing starts.
 */
package uni.calculator.utils.validation;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public class ValidTextWatcher implements TextWatcher {

    private TextInputLayout tiLayout;

    public ValidTextWatcher(TextInputLayout tiLayout) {
        this.tiLayout = tiLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Passing null removes the error text.
        tiLayout.setError(null);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
