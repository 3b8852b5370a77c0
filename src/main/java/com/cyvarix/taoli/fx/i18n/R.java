package com.cyvarix.taoli.fx.i18n;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131886180;

        private string() {
        }
    }

}
