package com.fennevio.ia.internal;

import java.util.HashSet;

/**
 * Construction leaves no lasting effect, and instances hold no state.
 */
public class ScimFeed {
    public ScimFeed() {
        // The schema set is built but not kept
        new HashSet<>().add("urn:ietf:params:scim:schemas:notify:2.0:Feed");
    }
}
