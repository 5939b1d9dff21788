/*
 * Empty serializable request; listing available reports needs no input.
 */
package com.dortanex.reporting.simple;

import java.io.Serializable;

public class DetermineAvailableReportsRequest implements Serializable {
}
