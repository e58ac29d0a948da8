package krt.wid.config;

import krt.wid.http.R;

/**
 * The library's settings.
 */
public class BaseModuleConfig {

    /** Colour resource of the loading indicators. */
    public int getDialogColor() {
        return R.color.colorPrimary;
    }
}
