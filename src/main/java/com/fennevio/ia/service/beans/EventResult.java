package com.fennevio.ia.service.beans;

/**
 * The caller's answer to an event: go on, cancel, or abort the operation.
 */
public class EventResult {
    public enum Code {
        Continue,
        Cancel,
        Abort
    }

    private Code code;

    public Code getCode() {
        return this.code;
    }

    public void setCode(Code code) {
        this.code = code;
    }
}
