/*
 * Static JPA metamodel for TagDefinition, populated by the persistence provider, that lets
 * Criteria API queries name its attributes with checked types. visibleTo is a SetAttribute because
 * it maps a collection.
 */
package com.dortanex.tags.meaningful.impl;

import entity.Role;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TagDefinition.class)
public abstract class TagDefinition_ {
    /**
     * Collection-valued attribute for the role association.
     */
    public static volatile SetAttribute<TagDefinition, Role> visibleTo;
    public static volatile SingularAttribute<TagDefinition, String> valueConstraint;
    public static volatile SingularAttribute<TagDefinition, String> organisationUri;
    public static volatile SingularAttribute<TagDefinition, String> domainUri;
    public static volatile SingularAttribute<TagDefinition, ValueConstraintType> valueConstraintType;
    public static volatile SingularAttribute<TagDefinition, String> predicateUri;
    public static volatile SingularAttribute<TagDefinition, Boolean> disabled;
}
