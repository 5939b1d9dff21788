/*
 * Runtime-retained container annotation for types, grouping several context data dependency
 * declarations in one value array.
 */
package com.dortanex.policy.evaluator.dependency;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE) 
@Retention(RetentionPolicy.RUNTIME)
public  @interface ContextDataDependencies {
	ContextDataDependency[]  value ();

}
