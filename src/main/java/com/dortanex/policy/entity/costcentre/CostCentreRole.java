/*
 * CostCentreAssertion stores these constants by name, so renaming one invalidates stored values.
 */
package com.dortanex.policy.entity.costcentre;

public enum CostCentreRole {
	trip,traveller;
}
