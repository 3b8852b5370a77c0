package com.cyvarix.taoli.feat.web;

public final class R {

    public static final class color {
        public static final int web_progress_color = 2131100514;

        private color() {
        }
    }

    public static final class id {
        public static final int progress_indicator = 2131362604;
        public static final int status_view = 2131362777;
        public static final int taoli_web_view = 2131362818;
        public static final int web_view = 2131363008;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_webview = 2131558443;
        public static final int layout_web_view = 2131558551;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886180;

        private string() {
        }
    }

    private R() {
    }
}
