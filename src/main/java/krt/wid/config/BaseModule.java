package krt.wid.config;

/**
 * Hands the library's settings to its views.
 */
public class BaseModule {

    private static final BaseModuleConfig config = new BaseModuleConfig();

    public static BaseModuleConfig getBaseModuleConfig() {
        return config;
    }
}
