package com.fennevio.ia.internal;

/** Handles a data report (NoOpReportHandler drops it). */
public abstract class ReportHandler {
    public abstract void onReport(DataReportCallback callback);
}
