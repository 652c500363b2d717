/*
 * Reports on a bulk user import under the import response schema URN. It carries a correlation id,
 * a status string, and counters for import size and for processed, imported, failed and
 * already-existing users.
 */
package com.fennevio.ia.scim.ftress;

import com.fennevio.ia.scim.resources.Resource;

public class ImportUserResponse extends Resource {
    public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:user:ImportResponse";
    /**
     * Status is a free String, and these constants are the known values. Note that finished maps
     * to "done", not "finished".
     */
    public static final String STATUS_FAILED = "failed";
    public static final String STATUS_FINISHED = "done";
    public static final String STATUS_IMPORTING = "importing";
    public static final String STATUS_QUEUED = "queued";
    private String correlationId;
    private Integer importSize;
    private Integer nbAlreadyExisted;
    private Integer nbFailed;
    private Integer nbImported;
    private Integer nbProcessed;
    private String status;

    public ImportUserResponse() {
        super(SCHEMA);
    }

    /**
     * Sets the id and the status, but leaves all five counters null.
     */
    public ImportUserResponse(String correlationId2, String status2) {
        super(SCHEMA);
        this.correlationId = correlationId2;
        setStatus(status2);
    }

    public String getCorrelationId() {
        return this.correlationId;
    }

    public void setCorrelationId(String correlationId2) {
        this.correlationId = correlationId2;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status2) {
        this.status = status2;
    }

    /**
     * The counters are stored as Integer but their getters return int, so reading a counter before
     * its setter has run unboxes null and throws NullPointerException. For example, new
     * ImportUserResponse(id, STATUS_QUEUED).getNbFailed() throws.
     */
    public int getImportSize() {
        return this.importSize.intValue();
    }

    public void setImportSize(int size) {
        this.importSize = Integer.valueOf(size);
    }

    public int getNbFailed() {
        return this.nbFailed.intValue();
    }

    public void setNbFailed(int nbFailed2) {
        this.nbFailed = Integer.valueOf(nbFailed2);
    }

    public int getNbAlreadyExisted() {
        return this.nbAlreadyExisted.intValue();
    }

    public void setNbAlreadyExisted(int nbAlreadyExisted2) {
        this.nbAlreadyExisted = Integer.valueOf(nbAlreadyExisted2);
    }

    public int getNbProcessed() {
        return this.nbProcessed.intValue();
    }

    public void setNbProcessed(int nbProcessed2) {
        this.nbProcessed = Integer.valueOf(nbProcessed2);
    }

    public int getNbImported() {
        return this.nbImported.intValue();
    }

    public void setNbImported(int nbImported2) {
        this.nbImported = Integer.valueOf(nbImported2);
    }
}
