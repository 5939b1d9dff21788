package com.dortanex.reporting.simple.impl.plugin.expressions;

import com.dortanex.reporting.simple.impl.plugin.expressions.functions.CoreFunctions;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the function namespaces that report expressions may call, such as core:name(...).
 */
public final class FunctionNameSpaceBuilder {

	public static final String CORE_NAMESPACE = "core";

	private FunctionNameSpaceBuilder() {
	}

	/**
	 * @return a new map of namespace prefix to the object whose methods it offers
	 */
	public static Map<String, Object> getDefaultFunctions() {
		Map<String, Object> functions = new HashMap<String, Object>();
		functions.put(CORE_NAMESPACE, new CoreFunctions());
		return functions;
	}
}
