package com.drateno.ctr_original.TXYYB_01;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
