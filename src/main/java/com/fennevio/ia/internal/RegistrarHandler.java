/*
 * Strategy for obtaining a registrar's components; DEFAULT returns whatever list the registrar
 * itself provides, without filtering or wrapping.
 */
package com.fennevio.ia.internal;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface RegistrarHandler {
    /**
     * Stateless shared instance, so one object serves all callers.
     */
    public static final RegistrarHandler DEFAULT = new RegistrarHandler() {
        @Override // com.fennevio.ia.internal.RegistrarHandler
        public List<Component<?>> getComponents(ComponentRegistrar componentRegistrar) {
            return componentRegistrar.getComponents();
        }
    };

    List<Component<?>> getComponents(ComponentRegistrar componentRegistrar);
}
