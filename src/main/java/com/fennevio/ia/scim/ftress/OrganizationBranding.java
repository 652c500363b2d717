/*
 * Groups an organization's branding files: one file for the auth portal and an array of files held
 * in hidApproveCustoFiles.
 */
package com.fennevio.ia.scim.ftress;

public class OrganizationBranding {
    private OrganizationCustomizationFile authPortalCustoFile;
    private OrganizationCustomizationFile[] hidApproveCustoFiles;

    public OrganizationCustomizationFile getAuthPortalCustoFile() {
        return this.authPortalCustoFile;
    }

    public void setAuthPortalCustoFile(OrganizationCustomizationFile authPortalCustoFile2) {
        this.authPortalCustoFile = authPortalCustoFile2;
    }

    /**
     * Returns the stored array itself, so writes to its elements change this object.
     */
    public OrganizationCustomizationFile[] getHidApproveCustoFiles() {
        return this.hidApproveCustoFiles;
    }

    public void setHidApproveCustoFiles(OrganizationCustomizationFile[] hidApproveCustoFiles2) {
        this.hidApproveCustoFiles = hidApproveCustoFiles2;
    }
}
