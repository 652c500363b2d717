package com.fennevio.ia.internal;

public final class CoroutineContextSupport$HasCopyable extends LambdaBase implements BinaryCallback {
    public static final CoroutineContextSupport$HasCopyable INSTANCE = new CoroutineContextSupport$HasCopyable();

    CoroutineContextSupport$HasCopyable() {
        super(2);
    }

    /**
     * Once true it stays true; an empty context yields the initial false.
     */
    @Override
    public final Object invoke(Object accumulated, Object item) {
        boolean found = (Boolean) accumulated;
        ExecutionContext.Element element = (ExecutionContext.Element) item;
        return found || element instanceof CopyableElement;
    }
}
