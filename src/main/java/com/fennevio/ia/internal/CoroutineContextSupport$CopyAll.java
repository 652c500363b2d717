package com.fennevio.ia.internal;

final class CoroutineContextSupport$CopyAll extends LambdaBase implements BinaryCallback {
    public static final CoroutineContextSupport$CopyAll INSTANCE = new CoroutineContextSupport$CopyAll();

    CoroutineContextSupport$CopyAll() {
        super(2);
    }

    /**
     * Rebuilds the context, replacing each copyable element with its copy().
     */
    @Override
    public final Object invoke(Object accumulated, Object item) {
        ExecutionContext context = (ExecutionContext) accumulated;
        ExecutionContext.Element element = (ExecutionContext.Element) item;
        return element instanceof CopyableElement ? context.plus((ExecutionContext) ((CopyableElement) element).copy()) : context.plus((ExecutionContext) element);
    }
}
