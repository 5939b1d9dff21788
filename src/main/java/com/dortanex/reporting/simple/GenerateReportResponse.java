/*
 * Immutable holder for a generated report, the CSV text produced by the reporting service.
 */
package com.dortanex.reporting.simple;

public class GenerateReportResponse {
    public GenerateReportResponse( String reportData ) {
        this.reportData = reportData;
    }

    public String getReportData() {
        return reportData;
    }

    private final String reportData;
}
