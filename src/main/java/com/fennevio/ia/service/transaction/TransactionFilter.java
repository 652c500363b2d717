/*
 * Mutable filter for transactions by status, id and a from/to date range. Fields left unset stay
 * null, and id defaults to 0.
 */
package com.fennevio.ia.service.transaction;

import java.util.Date;

public class TransactionFilter {
    private String status;
    private int id;
    private Date from;
    private Date to;

    public TransactionFilter() {
    }


    /**
     * Setters store values as given, including the same Date objects the caller passed in.
     */
    public void setTo(Date to) {
        this.to = to;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFrom(Date from) {
        this.from = from;
    }

    public Date getTo() {
        return this.to;
    }

    public String getStatus() {
        return this.status;
    }

    public int getId() {
        return this.id;
    }

    public Date getFrom() {
        return this.from;
    }
}
