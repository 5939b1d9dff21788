package com.dortanex.reporting.simple.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

/**
 * A Qualifier that contains the name of this Value Producer.
 *
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface ValueProducerName {

	// Runtime retention lets the injector see this qualifier when it resolves injection points.
	String value();
}
