package com.fennevio.ia.internal;

/** What a ReportHandler is handed; it names no members. */
public interface DataReportCallback {
}
