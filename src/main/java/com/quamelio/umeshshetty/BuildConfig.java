package com.quamelio.umeshshetty;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
