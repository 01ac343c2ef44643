/*
 * Offers static form checks: an email pattern test and a required-field pass over a list of views.
 * validateViews checks every view rather than stopping at the first failure, sets a field-required
 * error on each empty one, and returns false if any was empty.
 */
package uni.calculator.utils.validation;

import android.content.Context;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import uni.calculator.R;

public class ValidationUtils {

    /**
     * Uses Android's built-in email pattern; the whole text must match.
     */
    public static boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean validateViews(Context mcontext, ArrayList<View> views) {

        boolean valid = true;
        // Views that are neither an EditText nor a TextInputLayout are skipped.
        for (View view : views) {
            if (view instanceof EditText) {
                EditText textView = (EditText) view;
                String str = textView.getText().toString();
                // Trimming makes whitespace-only input count as empty.
                str = str.trim();
                if (str.isEmpty()) {
                    // Focus moves to each empty field in turn, leaving the last one focused; the
                    // field must sit in a TextInputLayout, whose inner frame is its direct parent.
                    textView.requestFocus();
                    ((TextInputLayout)textView.getParent().getParent()).setError(mcontext.getString(R.string.error_field_required));
                    valid = false;
                }
            }  else if (view instanceof TextInputLayout) {
                // Here the layout itself is listed; its first child is taken as a container whose
                // first child is the edit text. This text is not trimmed, so input of only spaces
                // passes.
                TextInputLayout textInputLayout = (TextInputLayout) view;
                String s = ((AppCompatEditText) ((ViewGroup) textInputLayout.getChildAt(0)).getChildAt(0)).getText().toString();

                if (s.isEmpty()) {
                    textInputLayout.setError(mcontext.getString(R.string.error_field_required));
                    valid = false;
                }
            }
        }
        return valid;
    }
}
