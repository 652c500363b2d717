/*
 * Base for view factories: subclasses must implement create, and handle returns false for every
 * code unless overridden.
 */
package com.fennevio.ia.internal;

import android.view.View;

public abstract class ViewFactory {
    public float primaryValue = 0.0f;
    public float secondaryValue = 0.0f;

    public boolean handle(FactoryContext context, int code) {
        return false;
    }

    public abstract CreatedView create(FactoryContext context, View view);

}
