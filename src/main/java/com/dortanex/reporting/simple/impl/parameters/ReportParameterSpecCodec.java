package com.dortanex.reporting.simple.impl.parameters;

import com.dortanex.reporting.simple.ReportParameterSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Codec for SQL reports that use parameters
 */
public class ReportParameterSpecCodec {


	/**
	 * Given a SQL with parameter expressions of the form ?{ param1 :: type1 default value1 }, returns a list of specs found
	 * within.  SQL can be null.  If no matches are found an empty list will be returned.  If duplicates are found the first
	 * will be included only.
	 *
	 * @param sql text of a SQL statement
	 * @return a list of specs or empty list, never null.
	 */
	public static List<ReportParameterSpec> parseReportParameters(String sql) {
		List<ReportParameterSpec> specs = new ArrayList<>();

		// A null or empty SQL yields an empty list.
		if (sql != null && !sql.isEmpty()) {

			Matcher matcher = REPORT_PARAM_PATTERN.matcher(sql);
			while (matcher.find()) {
				// Group 2 is the name and group 3 the type, upper-cased. Group 4 is the whole
				// default clause, so the second argument is true exactly when there is no default.
				// Group 5 is the default text with trailing spaces excluded.
				ReportParameterSpec spec = new ReportParameterSpec(matcher.group(2),matcher.group(4) == null,matcher.group(3).toUpperCase(),matcher.group(5));
				// Duplicates are judged by ReportParameterSpec.equals, and the first occurrence
				// keeps its position.
				if (!specs.contains(spec)) {
					specs.add(spec);
				}
			}
		}

		return specs;
	}

	/**
	 * Given a SQL statement with parameters specified as parameter expressions of the form ?{ param1 :: type1 default value1 },
	 * return an equivalent SQL statement which uses JDBC parameters ('?'), which are compatible with PreparedStatement.
	 *
	 * @param sql the source SQL
	 * @return a SQL statement with JDBC parameters in place of parameter expressions or null if SQL is null
	 */
	public static String replaceReportParametersWithJdbcParameters(String sql) {
		if (sql != null) {
			StringBuffer escapedSql = new StringBuffer();
			Matcher matcher = REPORT_PARAM_PATTERN.matcher(sql);
			while (matcher.find()) {
				// Every expression becomes its own '?', repeats included. A name used twice gives
				// two JDBC parameters but only one spec from parseReportParameters.
				matcher.appendReplacement(escapedSql,"?");
			}
			matcher.appendTail(escapedSql);

			return escapedSql.toString();
		}
		else {
			return null;
		}
	}

	/**
	 * Given a report parameter spec, renders the parameter as a report parameter expression
	 *
	 * @param reportParam the spec.
	 * @return the expression which can be inserted into a report SQL text
	 */
	public static String renderReportParameter(ReportParameterSpec reportParam) {
		if (reportParam == null) return null;

		String paramExpr = "?{";
		if (reportParam.getName() != null) {
			paramExpr += " " + reportParam.getName();
		}
		if (reportParam.getType() != null) {
			// This produces "?{ name::type default value }". The pattern reads it back only when
			// both name and type are non-null.
			paramExpr += "::" + reportParam.getType();
		}
		if (reportParam.getDefaultValue() != null) {
			paramExpr += " default " + reportParam.getDefaultValue();
		}
		paramExpr += " }";

		return paramExpr;
	}

	/** Regex element */
	static final Pattern REPORT_PARAM_PATTERN = Pattern.compile("\\?\\s*(\\{\\s*(\\w+)\\s*::\\s*(\\w+)\\s*(default\\s+([^\\}]+?)\\s*)?\\})",Pattern.CASE_INSENSITIVE);
}
