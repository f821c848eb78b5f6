package com.quadeto.caetano.util;

import android.util.Patterns;

public class StringUtils {

    public static boolean checkRegex(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Splits a backend reply "STATUS|message" on '|'. Null when the reply has no '|'.
     */
    public static String[] explode(String reply) {
        if (reply == null || !reply.contains("|")) {
            return null;
        }
        return reply.split("\\|", -1);
    }

    /**
     * "yyyy-MM-dd" shown as "dd/MM/yyyy"; any other text is shown as it is.
     */
    public static String splitDate(String date) {
        String shown = splitDateString(date);
        return shown.isEmpty() ? date : shown;
    }

    /**
     * "yyyy-MM-dd" shown as "dd/MM/yyyy", or "" when the text is no such date.
     */
    public static String splitDateString(String date) {
        String[] parts = date.split("-");
        return parts.length == 3 ? parts[2] + "/" + parts[1] + "/" + parts[0] : "";
    }

    /**
     * A term's label without the explanation in brackets after it: "E-mail* (obrigatório)" gives
     * "E-mail*".
     */
    public static String termsSpliter(String term) {
        return term.split("\\(")[0].trim();
    }

    /**
     * A staff member's roles, separated by '/', one a line.
     */
    public static String splitManagerPosition(String position) {
        StringBuilder shown = new StringBuilder();
        for (String role : position.split("/")) {
            shown.append(shown.length() == 0 ? "" : "\n").append(role.trim());
        }
        return shown.toString();
    }
}
