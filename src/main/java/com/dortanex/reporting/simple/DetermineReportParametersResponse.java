/*
 * Serializable response listing the parameter specs a report's SQL declares, so callers can learn
 * what to supply before generating it.
 */
package com.dortanex.reporting.simple;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DetermineReportParametersResponse implements Serializable {
    public DetermineReportParametersResponse() {
    }

    /**
     * A null collection yields an empty list; entries are appended in the collection's iteration
     * order.
     */
    public DetermineReportParametersResponse( Collection<ReportParameterSpec> paras ) {
        if (paras != null)
            getParameters().addAll( paras );
    }

    public List<ReportParameterSpec> getParameters() {
        return parameters;
    }

    @Override
    public String toString() {
        return "DetermineReportParametersResponse{" +
                "parameters=" + parameters +
                '}';
    }

    private List<ReportParameterSpec> parameters = new ArrayList<>();
}
