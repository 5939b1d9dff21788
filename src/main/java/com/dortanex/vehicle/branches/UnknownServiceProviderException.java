/*
 * Checked exception thrown when a service provider id has no Merchants row.
 */
package com.dortanex.vehicle.branches;

public class UnknownServiceProviderException extends Exception {
}
