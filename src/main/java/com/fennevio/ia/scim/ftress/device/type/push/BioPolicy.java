/*
 * Carries one modality string as KeysProtectionPolicy's bioPolicy, stored and returned without
 * validation.
 */
package com.fennevio.ia.scim.ftress.device.type.push;

public class BioPolicy {
    private String  modality;

    /**
     * 
     * @return The modality
     */
    public String
        getModality() {
        // Null until setModality is called.
        return (modality);
    }

    /**
     * 
     * @param modality The modality
     */
    public void
        setModality(String modality) {
        this.modality = modality;
    }

}
