/*
 * Models a device as a resource. The constructor registers the Device schema URN with the base
 * class, and plain fields carry the type, status, owner, child references and a display name. The
 * action field is the only one that reaches back into the base class: setting or clearing it adds
 * or removes an extra Action schema URN, so the schema list follows whether an action is present.
 */
package com.fennevio.ia.scim.ftress.device;

import com.fennevio.ia.scim.ftress.Action;
import com.fennevio.ia.scim.ftress.Status;
import com.fennevio.ia.scim.resources.Resource;
import com.fennevio.ia.scim.resources.ResourceReference;

import java.util.List;

public class Device extends Resource {
    
    public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:Device";
    
    private String type;
    private Status status;
    private ResourceReference owner;
    private List<ResourceReference> children;
    private Action action;
    private String friendlyName;
        
    public Device() {
        super(SCHEMA);
    }
            
    public String getType() {
        return this.type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    public Status getStatus() {
        return status;
    }
    
    public void setStatus(Status status) {
        this.status = status;
    }
    
    public ResourceReference getOwner() {
        return owner;
    }
    
    public void setOwner(ResourceReference owner) {
        this.owner = owner;
    }
    
    /**
     * Returns the stored list itself, so edits made through the returned reference change this
     * device. It stays null until setChildren is called.
     */
    public List<ResourceReference> getChildren() {
        return children;
    }
    
    public void setChildren(List<ResourceReference> children ) {
        this.children = children;
    }
    
    public Action getAction() {
        return action;
    }
    
    /**
     * The field is stored first. The Action schema URN is then added for a non-null action and
     * removed for null, so setAction(null) both clears the action and drops that URN.
     */
    public void setAction(Action action) {
        this.action = action;
        
        if(action != null) {
            this.addSchema("urn:hid:scim:api:idp:2.0:Action");
        } else {
            this.removeSchema("urn:hid:scim:api:idp:2.0:Action");
        }
    }
    
    public String getFriendlyName() {
        return friendlyName;
    }
    
    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }
}
