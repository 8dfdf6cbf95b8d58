package com.garvoRa;

/** The build's constants; FLAVOR picks the brand (AppChecks' brand checks). */
public final class BuildConfig {
    public static final String FLAVOR = "development";
}
