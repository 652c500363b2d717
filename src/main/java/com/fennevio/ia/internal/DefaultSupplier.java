/*
 * Returns the result of getTextArray.access$100() on every call and ignores the container it is
 * given.
 */
package com.fennevio.ia.internal;

public final class DefaultSupplier implements onAnimationStart {

    @Override
    public final Object RemoteActionCompatParcelizer(setTabContainer container) {
        return getTextArray.access$100();
    }
}
