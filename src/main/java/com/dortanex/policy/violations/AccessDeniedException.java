package com.dortanex.policy.violations;

/**
 * An AccessDeniedException is thrown when access to an entity is not permitted.
 * 
 */
public class AccessDeniedException
extends Exception {

}
