/*
 * An empty public class that declares no fields or methods.
 */
package com.dortanex.reporting.simple.impl.plugin.expressions.functions;

public class CoreFunctions {

}
