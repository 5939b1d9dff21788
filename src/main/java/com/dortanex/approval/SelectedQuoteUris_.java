/*
 * JPA static metamodel for SelectedQuoteUris. The persistence provider fills these fields, giving
 * typed references to the id and URI attributes for criteria queries.
 */
package com.dortanex.approval;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SelectedQuoteUris.class)
public abstract class SelectedQuoteUris_ {

	public static volatile SingularAttribute<SelectedQuoteUris, Long> id;
	public static volatile SingularAttribute<SelectedQuoteUris, String> selectedQuoteUris;

}
