/*
 * A stateless singleton onForwardedEvent handler. It casts its two arguments to a String name and
 * a lookForSelectablePosition target, then passes them to
 * setOnFitSystemWindowsListener.access$500.
 */
package com.fennevio.ia.internal;

import java.io.IOException;

final class FitWindowsFrameLayout
        implements onForwardedEvent
{
    private static final FitWindowsFrameLayout INSTANCE = new FitWindowsFrameLayout();


    private FitWindowsFrameLayout() {}

    public static onForwardedEvent IconCompatParcelizer()
    {
        return INSTANCE;
    }

    @Override
    public final void RemoteActionCompatParcelizer(Object name, Object target)
            throws IOException
    {
        setOnFitSystemWindowsListener.access$500((String)name, (lookForSelectablePosition)target);
    }
}
