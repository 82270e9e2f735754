package com.xm.newcmysdk;

public final class R {
    private R() {}
}
