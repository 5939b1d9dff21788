/*
 * Checked exception thrown when a requested company URI matches no merchant.
 */
package com.dortanex.profile.affiliations;

public class UnknownCompanyException extends Exception{
}
