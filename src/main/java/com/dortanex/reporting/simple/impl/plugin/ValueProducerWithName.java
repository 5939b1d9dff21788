package com.dortanex.reporting.simple.impl.plugin;

import com.dortanex.reporting.simple.plugin.ValueProducerName;

import javax.enterprise.util.AnnotationLiteral;

/**
 * Value Producer Qualifier to allow us to lookup a producer by name.
 */
public class ValueProducerWithName extends AnnotationLiteral<ValueProducerName> implements ValueProducerName {

	public ValueProducerWithName(String name) {
		this.name = name;
	}

	private String name;

	@Override
	public String value() {
		return name;
	}
}
