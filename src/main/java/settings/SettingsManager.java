/*
 * Eagerly created singleton whose play switch starts on and is read through canPlay.
 */
package settings;

public class SettingsManager {
    public static SettingsManager instance = new SettingsManager();
    public boolean playEnabled = true;

    public static SettingsManager getInstance() {
        return instance;
    }

    public boolean canPlay() {
        return playEnabled;
    }
}
