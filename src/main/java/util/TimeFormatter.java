/*
 * Formats seconds as two-digit minutes and seconds, so 65 gives 01:05.
 */
package util;

import java.util.Locale;

public class TimeFormatter {
    public static String format(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
