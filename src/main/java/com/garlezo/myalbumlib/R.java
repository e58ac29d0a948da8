package com.garlezo.myalbumlib;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int down_ma = 0x7f010014;
        public static final int up_ma = 0x7f010025;

        private anim() {
        }
    }

    public static final class color {
        public static final int black_ma = 0x7f060025;
        public static final int bule_overlay_ma = 0x7f06002e;
        public static final int gray_back_ma = 0x7f060087;
        public static final int gray_stroke_ma = 0x7f060088;
        public static final int gray_text1_ma = 0x7f060089;
        public static final int gray_text2_ma = 0x7f06008a;
        public static final int maincolor_ma = 0x7f060091;
        public static final int tran_frame_ma = 0x7f0600db;
        public static final int tran_press_ma = 0x7f0600dd;
        public static final int trans_black_ma = 0x7f0600de;
        public static final int transparent_ma = 0x7f0600e2;
        public static final int white_ma = 0x7f0600ea;

        private color() {
        }
    }

    public static final class drawable {
        public static final int az1 = 0x7f08005f;
        public static final int clear = 0x7f080093;
        public static final int clear_no = 0x7f080094;
        public static final int default_photo = 0x7f080097;
        public static final int ic_launcher = 0x7f0800b2;
        public static final int left_c = 0x7f0800d8;
        public static final int listp_tran_gray_ma = 0x7f0800d9;
        public static final int listp_tran_tran_ma = 0x7f0800da;
        public static final int pic_choose_selector = 0x7f080110;
        public static final int right_c = 0x7f08012c;

        private drawable() {
        }
    }

    public static final class id {
        public static final int FrameLayout1 = 0x7f09000b;
        public static final int cannel_bt = 0x7f0900b0;
        public static final int frame_tv_album = 0x7f090175;
        public static final int gv_album = 0x7f090185;
        public static final int hsv_album = 0x7f09019e;
        public static final int hsv_ll_album = 0x7f09019f;
        public static final int image_view = 0x7f0901a8;
        public static final int img_ppathitem = 0x7f0901b4;
        public static final int left_bt = 0x7f0901d7;
        public static final int line_img_album = 0x7f0901de;
        public static final int name_tv_ppathitem = 0x7f090242;
        public static final int num_tv_ppathitem = 0x7f09025b;
        public static final int ok_bt = 0x7f09025e;
        public static final int path_tv_album = 0x7f090270;
        public static final int pic1_pics = 0x7f090277;
        public static final int pic2_pics = 0x7f090278;
        public static final int pic3_pics = 0x7f090279;
        public static final int pic_ima = 0x7f09027e;
        public static final int pic_ll = 0x7f09027f;
        public static final int plist = 0x7f090283;
        public static final int right_bt = 0x7f0902f4;
        public static final int surfaceView1 = 0x7f090375;
        public static final int takepic_bt = 0x7f090388;
        public static final int toggle_button = 0x7f0903b0;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_camera = 0x7f0b001e;
        public static final int choose_imageview = 0x7f0b006e;
        public static final int fragment_album = 0x7f0b0097;
        public static final int fragment_pics_ma = 0x7f0b00a4;
        public static final int photopath_lvitem = 0x7f0b0123;
        public static final int plist_view = 0x7f0b0127;
        public static final int select_imageview = 0x7f0b012c;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f100024;
        public static final int hello_world = 0x7f100084;
        public static final int title_activity_main = 0x7f1000c0;

        private string() {
        }
    }

    public static final class style {
        public static final int AniUpDown = 0x7f110006;
        public static final int AppBaseTheme = 0x7f11000c;
        public static final int AppTheme = 0x7f11000d;

        private style() {
        }
    }
}
