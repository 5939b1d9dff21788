package com.dortanex.suppliers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

/**
 * A <code>javax.inject.Qualifier</code> annotation used to annotate injection
 * points that represent a specific supplier.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.TYPE, ElementType.PARAMETER })
public @interface Supplier {

	/**
	 * The name of the supplier.
	 * 
	 * @return the name
	 */
	String value();

}
