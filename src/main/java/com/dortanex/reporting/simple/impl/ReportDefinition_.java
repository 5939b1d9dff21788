/*
 * JPA static metamodel for ReportDefinition: one attribute per persistent field, filled in by the
 * persistence provider at startup so criteria queries can name fields in a type-checked way.
 */
package com.dortanex.reporting.simple.impl;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel( ReportDefinition.class )
public abstract class ReportDefinition_ {
    public static volatile SingularAttribute<ReportDefinition,Long> id;
    public static volatile SingularAttribute<ReportDefinition,String> description;
    public static volatile SingularAttribute<ReportDefinition,String> organisation;
    public static volatile SingularAttribute<ReportDefinition,String> role;
    public static volatile SingularAttribute<ReportDefinition,String> inputSql;
    public static volatile SingularAttribute<ReportDefinition,String> appendExternal;
}
