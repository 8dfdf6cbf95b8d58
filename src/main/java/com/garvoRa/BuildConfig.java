package com.garvoRa;

/** The build's constants: the product flavor decides the brand (AppChecks' flavor checks). */
public final class BuildConfig {
    public static final String FLAVOR = "development";
}
