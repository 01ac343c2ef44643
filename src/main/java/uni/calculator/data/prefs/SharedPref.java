/*
 * Stores and reads small values in one app-private SharedPreferences file through typed get and
 * save methods keyed by string. Getters fall back to a default when a key is absent: an empty
 * string, false or 0. getBytes turns a stored bracketed list of numbers back into a byte array.
 */
package uni.calculator.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    private SharedPreferences sharedpreferences;

    public SharedPref(Context context) {
        // getClass() gives the runtime class, so a subclass would open a file with a different
        // name.
        sharedpreferences = context.getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return sharedpreferences.getString(key, "");
    }

    public void saveString(String key, String value) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public Boolean getBoolean(String key) {
        return sharedpreferences.getBoolean(key, false);
    }

    public void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public long getLong(String key) {
        return (sharedpreferences.getLong(key, 0L));
    }

    public void saveLong(String key, long value) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void clear(String key) {
        sharedpreferences.edit().remove(key).apply();
    }

    public byte[] getBytes(String key) {
        String dataString = sharedpreferences.getString(key, "");
        try {
            if (dataString != null && !dataString.isEmpty()) {
                // Drops the first and last characters and splits on comma-space, so "[1, -2, 3]"
                // becomes {1, -2, 3}.
                String[] byteValues = dataString.substring(1, dataString.length() - 1).split(", ");
                byte[] bytes = new byte[byteValues.length];

                for (int i = 0, len = bytes.length; i < len; i++) {
                    bytes[i] = Byte.parseByte(byteValues[i]);
                }
                return bytes;
            }
        } catch (Exception ignored) {
        }
        // Missing, empty or unparsable text, such as a number outside -128..127, yields null.
        return null;
    }
}
