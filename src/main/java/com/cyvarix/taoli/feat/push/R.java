package com.cyvarix.taoli.feat.push;

public final class R {

    public static final class drawable {
        public static final int ic_logo = 2131231022;

        private drawable() {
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
