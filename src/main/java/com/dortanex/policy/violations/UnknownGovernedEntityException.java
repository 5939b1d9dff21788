package com.dortanex.policy.violations;

/**
 * An UnknownGovernedEntityException is thrown
 * when a governed entity cannot be identified.
 *
 */
public class UnknownGovernedEntityException extends Exception {

}
