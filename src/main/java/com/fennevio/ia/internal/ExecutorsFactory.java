/*
 * Supplies the result of ExecutorsRegistrar.write() as the instance, without using the
 * DrawableUtils argument.
 */
package com.fennevio.ia.internal;

import com.google.firebase.concurrent.ExecutorsRegistrar;

public final class ExecutorsFactory implements InstanceFactory {
    @Override
    public final Object create(DrawableUtils drawableUtils) {
        return ExecutorsRegistrar.write();
    }
}
