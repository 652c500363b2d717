/*
 * Abstract base for objects that produce a description string, giving subclasses a ProviderContext
 * and a ProviderHelper built from it.
 */
package com.fennevio.ia.internal;

public abstract class DescriptionProvider {

    private ProviderContext drawableState;
    private ProviderHelper helper;

    /**
     * Leaves both fields null, so getDrawableState and getHelper return null.
     */
    public DescriptionProvider() {
    }

    public DescriptionProvider(final ProviderContext drawableState) {

        this.drawableState = drawableState;
        helper = new ProviderHelper(drawableState);
    }

    protected final ProviderContext getDrawableState() {

        return drawableState;
    }

    protected final ProviderHelper getHelper() {

        return helper;
    }

    public abstract String getDescription() throws ProviderException, ProviderStateException;
}
