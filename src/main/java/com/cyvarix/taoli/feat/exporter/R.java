package com.cyvarix.taoli.feat.exporter;

public final class R {

    public static final class string {
        public static final int app_name = 2131886180;

        private string() {
        }
    }

    private R() {
    }
}
