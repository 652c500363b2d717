/*
 * Extends the base resources Group with a description, user attribute types, a group-type
 * extension and a parent extension. Only the parent setter also updates the inherited schema list.
 */
package com.fennevio.ia.scim.ftress;

import java.util.List;

public class Group extends com.fennevio.ia.scim.resources.Group {
    private String description;
    private GroupAttributExtension groupAttributExtension;
    private GroupParentExtension parent;
    private List<UserAttributeType> userAttributeTypes;

    public GroupParentExtension getParent() {
        return this.parent;
    }

    /**
     * Keeps the schema list in step with the field: a non-null parent adds the
     * GroupParentExtension URN and null removes it.
     */
    public void setParent(GroupParentExtension parent2) {
        this.parent = parent2;
        if (parent2 != null) {
            addSchema(GroupParentExtension.SCHEMA);
        } else {
            removeSchema(GroupParentExtension.SCHEMA);
        }
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description2) {
        this.description = description2;
    }

    public List<UserAttributeType> getUserAttributeTypes() {
        return this.userAttributeTypes;
    }

    public void setUserAttributeTypes(List<UserAttributeType> userAttributeTypes2) {
        this.userAttributeTypes = userAttributeTypes2;
    }

    public GroupAttributExtension getGroupAttributExtension() {
        return this.groupAttributExtension;
    }

    /**
     * Unlike setParent, this setter leaves the schema list unchanged.
     */
    public void setGroupAttributExtension(GroupAttributExtension groupAttributExtension2) {
        this.groupAttributExtension = groupAttributExtension2;
    }
}
