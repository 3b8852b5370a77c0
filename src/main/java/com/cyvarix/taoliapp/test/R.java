package com.cyvarix.taoliapp.test;

public final class R {
    private R() {
    }
}
