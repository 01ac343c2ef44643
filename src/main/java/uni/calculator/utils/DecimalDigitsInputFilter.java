/*
 * Restricts typed text to a number with bounded whole and fraction digits, checking the text each
 * edit would produce against a pattern built once in the constructor.
 */
package uni.calculator.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalDigitsInputFilter implements InputFilter {

    private Pattern pattern;

    public DecimalDigitsInputFilter(boolean signed, int wholeDigits, int decimalDigits) {

        if (signed) {
            // With 3 whole and 2 fraction digits, "", ".", "-", "120.5", ".75" and "-0.5" pass.
            // wholeDigits must be at least 1.
            pattern = Pattern.compile("-?(([1-9]{1}[0-9]{0," + (wholeDigits - 1)
                    + "})?|[0]{1})((\\.[0-9]{0," + decimalDigits + "})?)|(\\.)?");
        } else {
            pattern = Pattern.compile("(([1-9]{1}[0-9]{0," + (wholeDigits - 1)
                    + "})?|[0]{1})((\\.[0-9]{0," + decimalDigits + "})?)|(\\.)?");
        }

    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Builds the text the edit would leave. With two fraction digits and "12.3" shown, typing
        // 4 yields "12.34" and passes, but typing 5 after it yields "12.345".
        String newString = (dest.toString().substring(0,  dstart) + dest.toString().substring(dend));
        newString = newString.substring(0, dstart) + source.toString()
                + newString.substring(dstart);

        Matcher matcher = pattern.matcher(newString);

        // Returning null keeps the edit; an empty string drops it.
        if (matcher.matches()) {
            return null;
        }

        return "";

    }

}
