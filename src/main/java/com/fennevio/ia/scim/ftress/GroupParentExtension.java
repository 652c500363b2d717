/*
 * Wraps a reference to a group's parent. Group adds or removes this class's URN as its parent is
 * set or cleared.
 */
package com.fennevio.ia.scim.ftress;

import com.fennevio.ia.scim.resources.ResourceReference;

public class GroupParentExtension {
    public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:GroupParent";
    private ResourceReference parent;

    public ResourceReference getParent() {
        return this.parent;
    }

    public void setParent(ResourceReference parent2) {
        this.parent = parent2;
    }
}
