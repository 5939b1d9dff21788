package com.dortanex.reporting.simple.impl.plugin;

import com.dortanex.reporting.simple.plugin.InvalidParameterException;
import com.dortanex.reporting.simple.plugin.ReportValueProducer;
import com.dortanex.util.sql.resultset.decoration.ColumnValueProducer;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Connects an ExternalValueReference to the ReportDataValueProducer it refers to by name and generates the
 * values input parameters based on data in local column values.
 * <p></p>
 * Applies to values yielded from rows.
 * <p></p>
 */
public class ReportValueProducerConnector implements ColumnValueProducer<String> {

	public ReportValueProducerConnector(ExternalValueReference spec, ReportValueProducer valueProducer) {
		this.spec = spec;
		this.valueProducer = valueProducer;
	}

	@Override
	public String produceValueInContextOfRow(ResultSet resultSet) throws SQLException {
		// These checks run outside the try, so they surface as plain SQLExceptions.
		if (resultSet == null || resultSet.isClosed()) throw new SQLException("ResultSet is null or closed");
		if (spec == null) throw new SQLException("No ExternalValueReference specification provided");
		if (valueProducer == null) throw new SQLException("No ReportValueProducer for column provided");


		try {
			logger.log(Level.FINER,"Obtaining value from " + spec.getProducerName());
			// Parameters are rebuilt from the current row on every call.
			return  valueProducer.produceValue(generateInputParameters(spec, resultSet));
		} catch (InvalidParameterException e) {
			// The producer's refusal is rethrown as an SQLException naming the column and
			// producer, with the original as cause.
			throw new SQLException("Column value for '" + spec.getResultColumnName() + "' refused by " + spec.getProducerName() + " because of invalid parameter(s): " +  e.getMessage(), e);
		}
	}

	/**
	 * Given a specification and row, generate input parameters
	 * @param spec the specification
	 * @param resultSet the result set from which parameter values might come
	 * @return a map of parameter names to values representing the parameters required to get a value from the producer.
	 * Quoted values are treated as string literals, while non-quotes values are the names of columns in the ResultSet
	 * @throws SQLException if a non-quoted set of values result in a problem retrieving values or resolving names (including a bad column name)
	 */
	Map<String, Object> generateInputParameters(ExternalValueReference spec, ResultSet resultSet) throws SQLException {
		Map<String,Object> params = new HashMap<>();
		if (spec.getParameterSpecs()!= null) {
			for (Map.Entry<String, String> paramSpec: spec.getParameterSpecs().entrySet()) {
				String paramName = paramSpec.getKey();
				String paramExpression = paramSpec.getValue();

				// A value wrapped in quotes is a literal, e.g. 'en' gives en. Anything else is
				// read from the current row by column name, e.g. cust_id gives
				// resultSet.getObject("cust_id").
				Matcher matcher = STRING_LITERAL.matcher(paramExpression);
				if (matcher.matches()) {
					params.put(paramName,matcher.group(1));
				}
				else {
					// assume column
					params.put(paramName,resultSet.getObject(paramExpression));
				}
			}
		}

		return params;
	}

	/** This producer always returns a String */
	public Class getProducedValueType() {
		return String.class;
	}

	private ExternalValueReference spec;
	private ReportValueProducer valueProducer;

	/**
	 * The opening and closing quote may differ. At least one character is required, so '' is
	 * treated as a column name.
	 */
	public static final Pattern STRING_LITERAL = Pattern.compile("^[\"'](.+?)[\"']$");

	private static final Logger logger = Logger.getLogger(ReportValueProducerConnector.class.getName());
}
