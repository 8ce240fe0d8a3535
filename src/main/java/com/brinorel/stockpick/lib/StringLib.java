package com.brinorel.stockpick.lib;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number and text formatting.
 */
public class StringLib {

    private static final StringLib ourInstance = new StringLib();

    public static StringLib getInstance() {
        return ourInstance;
    }

    private StringLib() {
    }

    /**
     * Groups thousands with commas: 1234567 gives "1,234,567".
     */
    public String getCommaString(int value) {
        return new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * The number in the text, or 0 when it is no number.
     */
    public int getInt(String value) {
        if (value == null) return 0;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Only the letters and digits of the text (spaces, punctuation and symbols dropped).
     */
    public String getVeryPlainText(String text) {
        if (text == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetterOrDigit(c)) sb.append(c);
        }
        return sb.toString();
    }
}
