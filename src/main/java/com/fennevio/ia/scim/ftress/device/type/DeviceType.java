/*
 * Describes a device type as a resource built with the device Type schema URN. It holds general
 * settings plus one optional parameter block per device family. Each parameter setter keeps the
 * base class's schema list in step with its field: a non-null block adds that family's schema URN,
 * and null removes it. Several blocks may be set at once, each adding its own URN, so blocks set
 * through these setters are all reflected in the schema list.
 */
package com.fennevio.ia.scim.ftress.device.type;

import com.fennevio.ia.scim.ftress.device.type.emvcard.DeviceTypeEMVCardExtension;
import com.fennevio.ia.scim.ftress.device.type.javacard.DeviceTypeCMSCardExtension;
import com.fennevio.ia.scim.ftress.device.type.onecred.DeviceTypeFidoExtension;
import com.fennevio.ia.scim.ftress.device.type.onecred.DeviceTypeVirtualExtension;
import com.fennevio.ia.scim.ftress.device.type.softtoken.DeviceTypeSoftTokenExtension;
import com.fennevio.ia.scim.ftress.device.type.token.DeviceTypeTokenExtension;
import com.fennevio.ia.scim.resources.Resource;

public class DeviceType extends Resource {
    
    public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:device:Type";
    
    private String name;
    private String notes;
    /**
     * Boxed types such as Boolean and Integer let null stand for a value that was never given,
     * distinct from false or zero.
     */
    private Boolean readOnly;
    private String manufacturer;
    private String defaultCredentialTypeCode;
    private Integer maximumDevicePerUser;
    /**
     * The array is stored and returned as the same reference, so changes made to it after
     * setAllowedCredentialTypes show through getAllowedCredentialTypes.
     */
    private String[] allowedCredentialTypes;
    /**
     * Each parameter block below has a setter that is the only code here adding or removing its
     * schema URN. Assigning a block any other way leaves the schema list unchanged.
     */
    private DeviceTypeTokenExtension tokenParameters; 
    private DeviceTypeSoftTokenExtension softTokenParameters; 
    private DeviceTypeEMVCardExtension emvParameters;
    private DeviceTypeCMSCardExtension cmsParameters;
    private DeviceTypePushExtension pushParameters;
    private DeviceTypeFidoExtension fidoParameters;
    private DeviceTypeVirtualExtension virtualParameters;
        
    public DeviceType() {
        super(SCHEMA);
    }

    public Boolean getReadOnly() {
        return readOnly;
    }
    public void setReadOnly(Boolean readOnly) {
        this.readOnly = readOnly;
    }
    public String getName() {
        return name ;
    }
    public void setName(String name) {
        this.name = name ;
    }
    public String getNotes() {
        return notes;
    }
    public void setNotes(String notes) {
        this.notes = notes;
    }
    public String getManufacturer() {
        return manufacturer;
    }
    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }
    public String getDefaultCredentialTypeCode() {
        return defaultCredentialTypeCode;
    }
    public void setDefaultCredentialTypeCode(String defaultCredentialTypeCode) {
        this.defaultCredentialTypeCode = defaultCredentialTypeCode;
    }
    public Integer getMaximumDevicePerUser() {
        return maximumDevicePerUser;
    }
    public void setMaximumDevicePerUser(Integer maximumDevicePerUser) {
        this.maximumDevicePerUser = maximumDevicePerUser;
    }
    public String[] getAllowedCredentialTypes() {
        return allowedCredentialTypes;
    }
    public void setAllowedCredentialTypes(String[] allowedCredentialTypes) {
        this.allowedCredentialTypes = allowedCredentialTypes;
    }
    
    public DeviceTypeTokenExtension getTokenParameters() {
        return tokenParameters;
    }
    /**
     * The schema update runs before the field is stored. For example, setTokenParameters(x)
     * followed by setTokenParameters(null) leaves neither the block nor the Token URN.
     */
    public void setTokenParameters(DeviceTypeTokenExtension tokenParameters) {
        if(tokenParameters != null) {
            this.addSchema("urn:hid:scim:api:idp:2.0:device:type:Token");
        } else {
            this.removeSchema("urn:hid:scim:api:idp:2.0:device:type:Token");
        }
        this.tokenParameters = tokenParameters;
    }
    
    public DeviceTypeSoftTokenExtension getSoftTokenParameters() {
        return softTokenParameters;
    }
    /**
     * Follows the same add-or-remove pattern as setTokenParameters, for the SoftToken URN.
     */
    public void setSoftTokenParameters(DeviceTypeSoftTokenExtension softTokenParameters) {
        if(softTokenParameters != null) {
            this.addSchema("urn:hid:scim:api:idp:2.0:device:type:SoftToken");
        } else {
            this.removeSchema("urn:hid:scim:api:idp:2.0:device:type:SoftToken");
        }
        this.softTokenParameters = softTokenParameters;
    }
    
    public DeviceTypeEMVCardExtension getEmvParameters() {
        return emvParameters;
    }
    /**
     * Follows the same pattern, for the EMVCard URN.
     */
    public void setEmvParameters(DeviceTypeEMVCardExtension emvParameters) {
        if(emvParameters != null) {
            this.addSchema("urn:hid:scim:api:idp:2.0:device:type:EMVCard");
        } else {
            this.removeSchema("urn:hid:scim:api:idp:2.0:device:type:EMVCard");
        }
        this.emvParameters = emvParameters;
    }
    
    public DeviceTypeCMSCardExtension getCmsParameters() {
        return cmsParameters;
    }
    /**
     * Follows the same pattern, for the CMSCard URN.
     */
    public void setCmsParameters(DeviceTypeCMSCardExtension cmsParameters) {
        if(cmsParameters != null) {
            this.addSchema("urn:hid:scim:api:idp:2.0:device:type:CMSCard");
        } else {
            this.removeSchema("urn:hid:scim:api:idp:2.0:device:type:CMSCard");
        }
        this.cmsParameters = cmsParameters;
    }
    
    public DeviceTypeFidoExtension getFidoParameters() {
        return fidoParameters;
    }
    /**
     * Follows the same pattern, for the FIDO URN.
     */
    public void setFidoParameters(DeviceTypeFidoExtension fidoParameters) {
        if(fidoParameters != null) {
            this.addSchema("urn:hid:scim:api:idp:2.0:device:type:FIDO");
        } else {
            this.removeSchema("urn:hid:scim:api:idp:2.0:device:type:FIDO");
        }
        this.fidoParameters = fidoParameters;
    }
    
    public DeviceTypeVirtualExtension getVirtualParameters() {
        return virtualParameters;
    }
    /**
     * Follows the same pattern, for the Virtual URN.
     */
    public void setVirtualParameters(DeviceTypeVirtualExtension virtualParameters) {
        if(virtualParameters != null) {
            this.addSchema("urn:hid:scim:api:idp:2.0:device:type:Virtual");
        } else {
            this.removeSchema("urn:hid:scim:api:idp:2.0:device:type:Virtual");
        }
        this.virtualParameters = virtualParameters;
    }
    
    public DeviceTypePushExtension getPushParameters() {
        return pushParameters;
    }
    /**
     * Follows the same pattern, for the Push URN. Its extension type is used without an import, so
     * it lives in this package.
     */
    public void setPushParameters(DeviceTypePushExtension pushParameters) {
        if(pushParameters != null) {
            this.addSchema("urn:hid:scim:api:idp:2.0:device:type:Push");
        } else {
            this.removeSchema("urn:hid:scim:api:idp:2.0:device:type:Push");
        }
        this.pushParameters = pushParameters;
    }
   
}
