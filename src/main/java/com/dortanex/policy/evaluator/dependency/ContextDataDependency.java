/*
 * Runtime-retained type annotation naming one context data key and the class its value is expected
 * to have.
 */
package com.dortanex.policy.evaluator.dependency;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE) 
@Retention(RetentionPolicy.RUNTIME)
public  @interface ContextDataDependency {
	String key();
	@SuppressWarnings("rawtypes")
	Class  type();
}
