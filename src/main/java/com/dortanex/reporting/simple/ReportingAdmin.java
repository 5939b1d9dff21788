/*
 * Interface for reporting administration; it declares no operations.
 */
package com.dortanex.reporting.simple;

public interface ReportingAdmin {
}
