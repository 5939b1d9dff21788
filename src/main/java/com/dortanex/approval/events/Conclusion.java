/*
 * CDI qualifier carrying an Evaluation. Because value is binding, an observer annotated with it
 * receives only events fired with the same evaluation.
 */
package com.dortanex.approval.events;

import com.dortanex.client.approval.Evaluation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Conclusion {
	
	Evaluation value();
	
}
