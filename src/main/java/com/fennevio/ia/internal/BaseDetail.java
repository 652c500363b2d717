package com.fennevio.ia.internal;

/** Base of ErrorDetail: it keeps the code that ErrorDetail's constructor hands up. */
public class BaseDetail {
    public final String code;

    public BaseDetail(String code) {
        this.code = code;
    }
}
