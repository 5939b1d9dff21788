/*
 * Checked exception without state, declared by the external profile update contract.
 */
package com.dortanex.profile.integration;

public class NoProfileAdaptorsException extends Exception {
}
