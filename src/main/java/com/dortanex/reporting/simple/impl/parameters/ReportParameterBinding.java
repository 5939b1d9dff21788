package com.dortanex.reporting.simple.impl.parameters;

import com.dortanex.reporting.simple.InvalidReportParameterException;
import com.dortanex.reporting.simple.ReportParameterSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReportParameterBinding {

    /**
     * Given a list of free report parameter specs, and a list of parameter bindings, return a list of parameter values to
     * bind to JDBC parameters.  Extra parameters will be ignored.  If a parameter spec has no provided value, a default value
     * will be used (if present).
     *
     * @throws InvalidReportParameterException if a parameter cannot be bound.
     */
    public static List<Object> bindInputParameters(Map<String,String> parameters, List<ReportParameterSpec>paramSpecs) throws InvalidReportParameterException {
        if (parameters == null) throw new IllegalArgumentException("'parameters' may not be null");
        if (paramSpecs == null) throw new IllegalArgumentException("'paramSpecs' may not be null");

        List<Object> boundParams = new ArrayList<>();

        // The output order follows paramSpecs, so the n-th value binds the n-th JDBC '?'. Entries
        // in parameters that no spec names are never read.
        for (ReportParameterSpec parameterSpec : paramSpecs) {
            logger.log(Level.FINE,"Parameters required " + parameterSpec.getName());
            String providedParam = parameters.get(parameterSpec.getName());
            // Any provided value wins, including an empty string. Only a missing key or a null
            // value (see pickFirstValues) falls back to the default.
            if (providedParam != null) {
                boundParams.add(providedParam);
            }
            else if (parameterSpec.getDefaultValue() != null) {
                // A default of NULL resolves to null, so the returned list can hold null entries.
                boundParams.add(resolveParamValueExpression(parameterSpec.getDefaultValue(), parameterSpec.getName()));
            }
            else {
                throw new InvalidReportParameterException(parameterSpec.getName(),"A value (of type " + parameterSpec.getType() + ") is required");
            }
        }

        return boundParams;
    }

    /**
     * For the given parameter table, return a Map with the first of each array value (null where the array is null or
     * empty).
     */
    public static Map<String, String> pickFirstValues(Map<String, String[]> params) {
        if (params == null) return null;

        Map<String, String> singleValues = new HashMap<String, String>();
        for (Map.Entry<String, String[]> multiValue : params.entrySet()) {
            // A null or empty array keeps its key but maps to null, which binding treats like an
            // absent value.
            singleValues.put(multiValue.getKey(), multiValue.getValue() != null && multiValue.getValue().length > 0 ? multiValue.getValue()[0] : null);
        }

        return singleValues;
    }

    /**
     * Accepts a single-quoted literal, e.g. "'abc'" gives "abc", or NULL in any case, which gives
     * null. Anything else, including a null expression, throws.
     */
    static Object resolveParamValueExpression(String expression, String parameterName) throws InvalidReportParameterException {
        if (expression != null && expression.length() >= 2 && expression.startsWith("'") && expression.endsWith("'")) {
            return expression.substring(1,expression.length() - 1);
        }
        if (expression != null && expression.equalsIgnoreCase("NULL")) {
            return null;
        }
        else {
            throw new InvalidReportParameterException(parameterName,"Expression " + expression +" is not valid, only string literals of form 'foo' are supported");
        }
    }

    private static final Logger logger = Logger.getLogger(ReportParameterBinding.class.getName());
}
