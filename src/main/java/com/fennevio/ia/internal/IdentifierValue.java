package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Identifier;

import java.io.Serializable;

/**
 * Basic implementation of {@link Identifier}.
 *
 */
public final class IdentifierValue implements Identifier, Serializable {

    /**
     * Both values are stored as given, null included, and never change after construction.
     */
    private final String id;
    private final String type;

    @Override
    public final String getType() {
        return type;
    }

    @Override
    public final String getId() {
        return id;
    }

    /**
     * Default constructor.
     *
     * @param id the user identifier value
     * @param type the Identifier type
     */
    public IdentifierValue(String id, String type) {
        this.id = id;
        this.type = type;
    }
}
