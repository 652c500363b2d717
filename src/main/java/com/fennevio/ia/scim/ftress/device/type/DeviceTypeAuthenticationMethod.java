/*
 * Lists the authentication modes, each with a label equal to its constant name, which toString
 * returns.
 */
package com.fennevio.ia.scim.ftress.device.type;

public enum DeviceTypeAuthenticationMethod {
	SYNC ("SYNC"),
	ASYNC ("ASYNC"),
	BOTH ("BOTH");
    
    private final String label;
    
    DeviceTypeAuthenticationMethod(String label) {
        this.label = label;
    }
    
    /**
     * Upper-cases the input and looks the constant up by name, returning null instead of throwing
     * for an unknown name. For example, "async" gives ASYNC and "x" gives null, while a null
     * argument throws NullPointerException from toUpperCase.
     */
    public static DeviceTypeAuthenticationMethod valueOfIgnoreCase(String v) {
        DeviceTypeAuthenticationMethod result = null;
        try {
            result = valueOf(v.toUpperCase());
        } catch(IllegalArgumentException e) {
            // DO NOTHING            
        }
        return result;
    }    
    
    @Override
    public final String toString() { 
        return label; 
    }
}
