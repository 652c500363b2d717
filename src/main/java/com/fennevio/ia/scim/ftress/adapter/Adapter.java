package com.fennevio.ia.scim.ftress.adapter;

import com.fennevio.ia.scim.resources.Resource;

/**
 * Base of the delivery gateway adapters; each passes its gateway schema URN.
 */
public class Adapter extends Resource {
    public Adapter(String schema) {
        super(schema);
    }
}
