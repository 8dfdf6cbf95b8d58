package com.garvoRa.domain;

public final class R {

    private R() {}
}
