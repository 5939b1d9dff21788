/*
 * Computes a value for each result-set row by evaluating an already compiled JEXL expression. A
 * ResultSetReadOnlyContext exposes the row's columns to the expression as variables keyed by
 * column name. The constructor only stores its arguments, and evaluation happens each time a row
 * value is requested.
 */
package com.dortanex.reporting.simple.impl.plugin.expressions;

import com.dortanex.reporting.simple.impl.plugin.ExpressionReference;
import com.dortanex.util.sql.resultset.decoration.ColumnValueProducer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Logger;

import org.apache.commons.jexl2.Expression;
import org.apache.commons.jexl2.JexlException;

public class ExpressionValueAdaptor implements ColumnValueProducer<Object> {

	private Expression compiledExpression;
	@SuppressWarnings("unused")
	private ExpressionReference expressionSpec;
	
	/**
	 * EL expressions are currently only supported on data returned from the result set.
	 * @param expressionSpec
	 * @throws JexlException
	 */
	public ExpressionValueAdaptor(ExpressionReference expressionSpec, Expression compiledExpression) throws JexlException {
		this.expressionSpec = expressionSpec;
		this.compiledExpression = compiledExpression;
	}

	@Override
	public Object produceValueInContextOfRow(ResultSet rs) throws SQLException {

		// A new context is built on every call and reads straight from rs, so the result reflects
		// whichever row the cursor is on at that moment.
		return compiledExpression.evaluate(new ResultSetReadOnlyContext(rs));
	}

	@Override
	public Class<Object> getProducedValueType() {
		// Object is returned because the expression's result type is only known once it has been
		// evaluated.
		return Object.class;
	}
	
	private final static Logger logger = Logger.getLogger(ExpressionValueAdaptor.class.getName());

}
