package com.ixviria.bills;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
