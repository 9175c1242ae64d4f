package com.telderia.tank.wdj;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
