package com.fennevio.ia.internal;

/**
 * Stateless emitter that ignores its input and sink and returns VoidResult.INSTANCE at once.
 */
public final class MultiWindowModeChangedInfo implements Emitter<Object> {
    public static final MultiWindowModeChangedInfo INSTANCE = new MultiWindowModeChangedInfo();

    private MultiWindowModeChangedInfo() {
    }


    @Override
    public final Object emit(Object obj, ResumeCallback<? super VoidResult> sink) {
        return VoidResult.INSTANCE;
    }
}
