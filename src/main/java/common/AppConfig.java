package common;

public class AppConfig {
    public static boolean selectMusicEnabled = true;

    public static boolean canSelectMusic() {
        return selectMusicEnabled;
    }
}
