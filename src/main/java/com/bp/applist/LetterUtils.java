package com.bp.applist;

import java.util.Locale;

public class LetterUtils {

    /** The upper-case first letter A-Z of a label, or "#" for anything else. */
    public static String getFirstLetter(String label) {
        if (label == null || label.trim().isEmpty()) {
            return "#";
        }
        String first = label.trim().substring(0, 1).toUpperCase(Locale.US);
        // Digits and non-Latin letters give "#". Locale.US keeps "i" from turning into a dotted
        // capital.
        return first.charAt(0) >= 'A' && first.charAt(0) <= 'Z' ? first : "#";
    }
}
