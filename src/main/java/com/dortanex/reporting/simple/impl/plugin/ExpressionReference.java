/*
 * Report column reference that carries an expression text on top of the result column name held by
 * PluginValueReference. Equality, hashing and the string form extend the parent's with that
 * expression.
 */
package com.dortanex.reporting.simple.impl.plugin;

import java.io.Serializable;

/**
 * A report column whose value is a JEXL expression over the columns of the row, written
 * ${ expression } as column.
 */
public class ExpressionReference extends PluginValueReference implements Serializable {

	private static final long serialVersionUID = 1L;

	private String expression;

	/**
	 * Leaves the expression null, for frameworks that fill it through the setter.
	 */
	public ExpressionReference() {
	}

	public ExpressionReference(String expression, String resultColumnName) {
		super(resultColumnName);
		// Assigned through the setter rather than the field, so an override of setExpression also
		// takes effect during construction.
		setExpression(expression);
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ExpressionReference)) return false;
		// The parent's equality runs first, so whatever it compares must match before the
		// expressions are looked at.
		if (!super.equals(o)) return false;
		ExpressionReference that = (ExpressionReference) o;
		return expression != null ? expression.equals(that.expression) : that.expression == null;
	}

	@Override
	public int hashCode() {
		// Starts from the parent's hash and folds in the expression with the multiplier 31,
		// matching the fields that equals compares.
		int result = super.hashCode();
		result = 31 * result + (expression != null ? expression.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "ExpressionReference{expression='" + expression + "', resultColumnName='" + getResultColumnName() + "'}";
	}
}
