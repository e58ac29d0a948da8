// Small working replacement for MNImageBrowser (com.maning.imagebrowserlibrary): the option values callers name.
package com.maning.imagebrowserlibrary.model;

public class ImageBrowserConfig {
    public enum TransformType { Transform_Default }

    public enum IndicatorType { Indicator_Number }

    public enum ScreenOrientationType { ScreenOrientation_Portrait }
}
