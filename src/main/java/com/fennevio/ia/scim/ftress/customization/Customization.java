/*
 * Wraps an arbitrary string-keyed map as a resource built with the Customization schema URN. The
 * map is neither copied nor checked, so the caller and this object share the same map.
 */
package com.fennevio.ia.scim.ftress.customization;

import com.fennevio.ia.scim.resources.Resource;

import java.util.Map;

public class Customization extends Resource {
    
    public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:Customization";    
    private Map<String, Object> payload;
    
    public Customization() {
        super(SCHEMA);
        
    }
    
    public Map<String, Object> getPayload() {
        return payload;
    }
    
    public void setPayload(Map<String, Object> payload) {
        this.payload = payload;
    }
}
