/*
 * Lists synchronisation bases with two kinds of conversion: a case-insensitive lookup by name, and
 * a mapping to and from the integers 1 to 4 in declaration order. Each label equals its constant
 * name.
 */
package com.fennevio.ia.scim.ftress.device.type;

public enum DeviceTypeBaseSync {
    NEITHER ("NEITHER"),
    COUNTER ("COUNTER"),
    CLOCK ("CLOCK"),
    BOTH ("BOTH");
    
    private final String label;
    
    DeviceTypeBaseSync(String label) {
        this.label = label;
    }
    
    /**
     * Returns null for an unknown name: "clock" gives CLOCK and "time" gives null. A null argument
     * throws NullPointerException.
     */
    public static DeviceTypeBaseSync valueOfIgnoreCase(String v) {
        DeviceTypeBaseSync result = null;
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
    
    /**
     * Only 1 to 4 map to a constant, so fromInt(3) gives CLOCK, while fromInt(0) or fromInt(5)
     * gives null.
     */
    public static DeviceTypeBaseSync fromInt(int v) {
        DeviceTypeBaseSync result = null;
        switch(v) {
            case 1: 
                result = NEITHER;
                break;
            case 2:
                result = COUNTER;
                break;
            case 3:
                result = CLOCK;
                break;
            case 4:
                result = BOTH;
                break;
        }
        return result;
    }  
    
    public final int toInt() { 
        // Every current constant has a case, so -1 is reached only by a constant added without
        // one. toInt inverts fromInt; for example, CLOCK.toInt() gives 3 and fromInt(3) gives
        // CLOCK again.
        int result = -1;
        switch(this) {
            case NEITHER:
                result = 1;
                break;
            case COUNTER:
                result = 2;
                break;
            case CLOCK:
                result = 3;
                break;
            case BOTH:
                result = 4;
                break;
        }
        
        return result; 
    }
}
