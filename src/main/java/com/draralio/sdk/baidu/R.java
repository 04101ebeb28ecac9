package com.draralio.sdk.baidu;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int baidu_file_paths = 2131951616;

        private xml() {
        }
    }

    public static final class style {
        public static final int AlertDialogTransparent = 2131820550;
        public static final int WhiteTheme = 2131820960;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755087;

        private string() {
        }
    }

    public static final class layout {
        public static final int layout_loading = 2131493126;
        public static final int refresh_head_layout = 2131493186;

        private layout() {
        }
    }

    public static final class id {
        public static final int loading = 2131297110;
        public static final int loading_text = 2131297115;

        private id() {
        }
    }

    public static final class drawable {
        public static final int background_black_transparent_round9 = 2131230830;

        private drawable() {
        }
    }

    public static final class color {
        public static final int black_transparent = 2131099707;
        public static final int transparent = 2131100056;
        public static final int white = 2131100136;

        private color() {
        }
    }

    public static final class anim {
        public static final int bottom_in = 2130771989;
        public static final int bottom_out = 2130771990;

        private anim() {
        }
    }
}
