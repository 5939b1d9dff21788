/*
 * Service contract: list role names with reports, describe a report's parameters, and generate a
 * report; the latter two fail when no definition matches.
 */
package com.dortanex.reporting.simple;

public interface Reporting {
    DetermineAvailableReportsResponse determineAvailableReports( DetermineAvailableReportsRequest request );

    GenerateReportResponse generateReport( GenerateReportRequest request ) throws NoSuchReportException, InvalidReportParameterException;

    DetermineReportParametersResponse determineReportParameters( DetermineReportParametersRequest request ) throws NoSuchReportException;
}
