/*
 * JPA static metamodel for the selection strategy entity, giving typed handles to its five
 * attributes for criteria queries; the provider assigns these fields at startup.
 */
package com.dortanex.companyEvaluatorSelectionStrategy;

import entity.Merchants;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CompanyEvaluatorSelectionStrategy.class)
public abstract class CompanyEvaluatorSelectionStrategy_ {
/**
 * Boxed Long stands for the primitive long id, since generic type arguments cannot be primitive.
 */
public static volatile SingularAttribute<CompanyEvaluatorSelectionStrategy, Long> id;
public static volatile SingularAttribute<CompanyEvaluatorSelectionStrategy, Boolean> defaultSelection;
public static volatile SingularAttribute<CompanyEvaluatorSelectionStrategy, Merchants> merchant;
public static volatile SingularAttribute<CompanyEvaluatorSelectionStrategy, String> selectionStrategy;
public static volatile SingularAttribute<CompanyEvaluatorSelectionStrategy, String> displayName;

}
