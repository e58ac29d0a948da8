package lx.lib.update_lib;

/**
 * The newest version the update server offers: its number, the APK's address and what is new.
 */
public class UpdateInfo {
    String version;
    String url;
    String description;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
