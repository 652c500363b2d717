/*
 * Describes a device provisioning request as a resource built with the Provision schema URN. It
 * carries a device type, status, description, owner reference and a list of attributes. Every
 * field is a plain pass-through property, and unlike in Device, no setter here touches the schema
 * list.
 */
package com.fennevio.ia.scim.ftress.device;

import com.fennevio.ia.scim.ftress.Attribute;
import com.fennevio.ia.scim.ftress.Status;
import com.fennevio.ia.scim.resources.Resource;
import com.fennevio.ia.scim.resources.ResourceReference;

import java.util.List;

public class DeviceProvision extends Resource {
    
    public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:Provision";    
    
    private String deviceType;
    private Status status;
    private String description;
    private ResourceReference owner;
    private List<Attribute> attributes;
        
    /**
     * Only the Provision schema URN is given to the base class, and no setter adds another.
     */
    public DeviceProvision() {
        super(SCHEMA);
        
    }
            
    public String getDeviceType() {
        return this.deviceType;
    }
    
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
    
    public Status getStatus() {
        return status;
    }
    
    public void setStatus(Status status) {
        this.status = status;
    }
    
    public String getDescription() {
        return description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    public ResourceReference getOwner() {
        return owner;
    }
    
    public void setOwner(ResourceReference owner) {
        this.owner = owner;
    }
    
    /**
     * Returns the stored list, not a copy, and it is null until setAttributes is called.
     */
    public List<Attribute> getAttributes() {
        return attributes;
    }
    
    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes ;
    }
}
