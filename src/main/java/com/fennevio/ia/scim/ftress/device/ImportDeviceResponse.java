/*
 * Collects per-device import outcomes together with a correlation id. It does not extend Resource,
 * so SCHEMA is only a constant here and is not registered anywhere.
 */
package com.fennevio.ia.scim.ftress.device;

import java.util.ArrayList;
import java.util.List;

public class ImportDeviceResponse{
    public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:ImportDeviceResponse";   
    /**
     * Starts as an empty ArrayList so that addResult works without setResults. After
     * setResults(null), a later addResult throws NullPointerException.
     */
    private List<ImportDeviceResult> results = new ArrayList<ImportDeviceResult>();
    private String correlationId;
    
    public List<ImportDeviceResult> getResults() {
        return results;
    }
    
    public void setResults(List<ImportDeviceResult> results) {
    	this.results = results;
    }
    
    /**
     * Appends to whatever list is current, including one passed to setResults, so that caller's
     * list grows as well.
     */
    public void addResult(ImportDeviceResult result) {
    	this.results.add(result);
    }
    
    public String getCorrelationId() {
        return correlationId;
    }
    
    public void setCorrelationId(String correlationId) {
        this.correlationId  = correlationId;
    }
}
