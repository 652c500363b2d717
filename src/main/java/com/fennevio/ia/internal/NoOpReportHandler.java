/*
 * Reporting handler whose onReport ignores the callback and reports nothing.
 */
package com.fennevio.ia.internal;

public class NoOpReportHandler extends ReportHandler {

    @Override
    public void onReport(DataReportCallback dataReportCallback) {
    }
}
