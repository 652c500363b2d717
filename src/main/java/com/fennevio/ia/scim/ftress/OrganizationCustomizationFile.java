/*
 * A named file whose contents travel as a Base64 string. This class neither encodes nor decodes,
 * so callers supply and read the encoded text.
 */
package com.fennevio.ia.scim.ftress;

public class OrganizationCustomizationFile {
    private String fileAsBase64;
    private String filename;

    public String getFilename() {
        return this.filename;
    }

    public void setFilename(String filename2) {
        this.filename = filename2;
    }

    public String getFileAsBase64() {
        return this.fileAsBase64;
    }

    public void setFileAsBase64(String fileAsBase642) {
        this.fileAsBase64 = fileAsBase642;
    }
}
