package com.elvitro.reactivestate.reactivestate.core;

public final class R {

    private R() {
    }
}
