/*
 * Switch for music selection; it always returns true.
 */
package common;

public class AppConfig {
    public static boolean canSelectMusic() {
        return true;
    }
}
