package lx.lib.update_lib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}

    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 0x7f07004b;
        public static final int activity_vertical_margin = 0x7f07004c;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ic_launcher = 0x7f0800b2;
    }

    public static final class id {
        private id() {}

        public static final int imageView1 = 0x7f0901a7;
        public static final int progressBar1 = 0x7f090293;
        public static final int size_tv = 0x7f09034f;
        public static final int textView1 = 0x7f09038d;
    }

    public static final class layout {
        private layout() {}

        public static final int downloadlayout = 0x7f0b0093;
    }

    public static final class string {
        private string() {}

        public static final int action_settings = 0x7f10001d;
        public static final int app_name = 0x7f100024;
        public static final int hello_world = 0x7f100084;
    }

    public static final class style {
        private style() {}

        public static final int AppBaseTheme = 0x7f11000c;
        public static final int AppTheme = 0x7f11000d;
    }
}
