/*
 * Checked exception naming a bad report parameter and what is wrong with it; the message is
 * formatted as "name: problem", e.g. "start: not a date".
 */
package com.dortanex.reporting.simple;

public class InvalidReportParameterException extends Exception {
    public InvalidReportParameterException( String parameterName, String problem ) {
        super( parameterName + ": " + problem );
        this.parameterName = parameterName;
        this.problem = problem;
    }

    public String getParameterName() {
        return parameterName;
    }

    public String getProblem() {
        return problem;
    }

    private final String parameterName, problem;
}
