package com.fennevio.ia.service.beans;

/**
 * Identifies an SDK object (a policy, a user, ...) by its id and the kind of object it names.
 */
public interface Identifier {
    String getType();

    String getId();
}
