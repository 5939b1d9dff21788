/*
 * Orders evaluations by the compare method of their occurredAt values; both evaluations and their
 * times must be non-null.
 */
package com.dortanex.approval.responseToRequester;

import com.dortanex.client.approval.evaluation.EvaluationProvided;

import java.util.Comparator;

public class EvaluationProvidedSorting implements Comparator<EvaluationProvided> {
    @Override
    public int compare(EvaluationProvided o1, EvaluationProvided o2) {
        return o1.getOccurredAt().compare(o2.getOccurredAt());
    }
}
