/*
 * Holds a group type under a custom group extension URN. The two type constants give known values,
 * but groupType is a plain String and is not checked against them.
 */
package com.fennevio.ia.scim.ftress;

public class GroupAttributExtension {
    public static final String ADMININISTRATION_GROUP_TYPE = "ADMINISTRATION_GROUP";
    public static final String SCHEMA = "urn:ietf:params:scim:schemas:extension:CustomExtensionName:2.0:Group";
    public static final String SECURITY_GROUP_TYPE = "SECURITY_GROUP";
    private String groupType;

    public GroupAttributExtension() {
    }

    public GroupAttributExtension(String groupType2) {
        this.groupType = groupType2;
    }

    public String getGroupType() {
        return this.groupType;
    }

    public void setGroupType(String groupType2) {
        this.groupType = groupType2;
    }
}
