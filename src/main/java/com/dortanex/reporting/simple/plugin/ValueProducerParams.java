package com.dortanex.reporting.simple.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lists required and optional parameters.
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ValueProducerParams {

	/**
	 * Parameters that must be populated before the produceValue(..) method is called.
	 */
	String[] required() default {};
	
	/**
	 * Parameters that do not need to be populated.
	 */
	String[] optional() default {};
}
