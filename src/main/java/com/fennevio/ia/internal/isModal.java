/*
 * Forwards only its first argument to onKeyPreIme.access$400 and ignores the second.
 */
package com.fennevio.ia.internal;

public final class isModal implements getSelectedItemId
{
    @Override
    public final void IconCompatParcelizer(final Object o, final Object o2) {
        onKeyPreIme.access$400(o);
    }
}
