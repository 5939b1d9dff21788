package com.dortanex.policy.validate;

/**
 * Defines a specific type of validation rule to be performed on the provided
 * {@ValidationRequest} implementation.
 * 
 * 
 * 
 */
public enum ValidationType {

    /**
     * Used to indicate that a policy must govern at lease one entity.
     */
    PolicyGovernsNoEntities,

    /**
     * Constraints references an entity not present in the list of governed
     * entities.
     */
    ConstraintsNotFullySpecified,

    /**
     * Duplicate Constraints.
     */
    DuplicateConstraints,

    /**
     * Conflicting Constraints.
     */
    ConflictingConstraints,

}
