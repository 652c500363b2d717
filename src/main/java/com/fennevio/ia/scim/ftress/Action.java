/*
 * A resource that holds an action name and a list of attributes, tagged with the Action schema URN
 * through the Resource constructor.
 */
package com.fennevio.ia.scim.ftress;

import com.fennevio.ia.scim.resources.Resource;

import java.util.List;

public class Action extends Resource {
    public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:Action";
    private String action;
    /**
     * The list is kept by reference, so changes a caller makes to it after the setter call show up
     * here.
     */
    private List<Attribute> attributes;

    public Action() {
        super(SCHEMA);
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String action2) {
        this.action = action2;
    }

    public List<Attribute> getAttributes() {
        return this.attributes;
    }

    public void setAttributes(List<Attribute> attributes2) {
        this.attributes = attributes2;
    }
}
