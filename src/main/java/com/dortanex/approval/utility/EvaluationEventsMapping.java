/*
 * Converts approval evaluation events into the forms the approval flow uses elsewhere. Events can
 * be filtered to those that provided a given outcome, reduced to their evaluators, rendered as a
 * comma-separated list of names, or mapped to TripApproverSnapshot entities. Each method builds a
 * new list and leaves its input unchanged.
 */
package com.dortanex.approval.utility;

import com.dortanex.client.approval.Evaluation;
import com.dortanex.client.approval.contact.PersonalInfo;
import com.dortanex.client.approval.evaluation.EvaluationEvent;
import com.dortanex.client.approval.evaluation.EvaluationProvided;
import com.dortanex.client.approval.evaluation.EvaluatorInfo;

import entity.TripApproverSnapshot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class EvaluationEventsMapping {

	public Collection<? extends EvaluationEvent> filterByProvidedConclusion(
			Collection<? extends EvaluationEvent> evaluationEvents,
			Evaluation conclusion) {
		Collection<EvaluationEvent> events = new ArrayList<EvaluationEvent>();
		// A null conclusion or an empty or null input gives an empty, modifiable collection, never
		// null.
		if (conclusion == null || evaluationEvents == null || evaluationEvents.isEmpty()) return events;
		for (EvaluationEvent event : evaluationEvents) {
			// Only EvaluationProvided events carry an outcome; other event types are always left
			// out.
			if (event instanceof EvaluationProvided) {
				EvaluationProvided provided = EvaluationProvided.class.cast(event);
				if (conclusion.equals(provided.getOutcome())) {
					events.add(event);
				}
			}
		}
		return events;
	}

	public String renderEvaluatorNames(
			Collection<? extends EvaluationEvent> evaluationEvents) {
		List<String> names = new ArrayList<String>();
		for (EvaluationEvent evaluationEvent : evaluationEvents) {
			if (evaluationEvent.getEvaluator() != null) {
				String renderedName = renderName(evaluationEvent.getEvaluator().getPersonalInfo());
				// Duplicates are dropped by rendered text while first-seen order is kept: "Ann
				// Lee", "Bo", "Ann Lee" gives "Ann Lee, Bo". Unnamed evaluators all collapse into
				// a single "?".
				if (!names.contains(renderedName))
						names.add(renderedName);
			}
		}
		String output = "";
		for (int i = 0; i < names.size(); i++ ) {
			output += names.get(i);
			if (i < names.size() - 1)
				output += ", ";
		}
		return output;
	}

	public List<EvaluatorInfo> getEvaluatorInfo(
			Collection<? extends EvaluationEvent> evaluationEvents) {
		List<EvaluatorInfo> evaluators = new ArrayList<EvaluatorInfo>();
		// Events without an evaluator add a null entry, so the result has exactly one element per
		// event.
		for (EvaluationEvent event : evaluationEvents) {
			evaluators.add(event.getEvaluator());
		}
		return evaluators;
	}

	public List<TripApproverSnapshot> mapToApproverSnapshot(
			Collection<? extends EvaluatorInfo> evaluatorInfos) {
		List<TripApproverSnapshot> approverSnapshots = new ArrayList<TripApproverSnapshot>();
		// Null EvaluatorInfo entries map to null snapshots, so the output keeps the input's size
		// and order.
		for (EvaluatorInfo evaluatorInfo : evaluatorInfos) {
			approverSnapshots.add(mapToApproverSnapshot(evaluatorInfo));
		}
		return approverSnapshots;
	}

	public TripApproverSnapshot mapToApproverSnapshot(
			EvaluatorInfo evaluatorInfo) {
		// Missing name or employment blocks leave those snapshot fields unset rather than failing.
		if (evaluatorInfo != null) {
			TripApproverSnapshot ta = new TripApproverSnapshot();
			if (evaluatorInfo.getPersonalInfo() != null) {
				if (evaluatorInfo.getPersonalInfo().getName() != null) {
					ta.setFirstName(evaluatorInfo.getPersonalInfo().getName().getFirstName());
					ta.setLastName(evaluatorInfo.getPersonalInfo().getName().getLastName());
				}
				if (evaluatorInfo.getPersonalInfo().getEmployment() != null) {
					ta.setEmployerUri(evaluatorInfo.getPersonalInfo().getEmployment().getEmployerUri());
					ta.setStaffCode(evaluatorInfo.getPersonalInfo().getEmployment().getStaffCode());
				}
			}
			return ta;
		}
		return null;
	}

	
	/**
	 * Joins first and last name with a space when a first name is present: first null and last
	 * "Lee" gives "Lee". No personal info, no name, or both parts missing gives "?".
	 */
	public String renderName (PersonalInfo pi) {
		if (pi != null && pi.getName() != null) {
			String name = (pi.getName().getFirstName() != null ? pi.getName().getFirstName() : "");
			if (name.length() > 0) name += " ";
			name += (pi.getName().getLastName() != null ? pi.getName().getLastName() : "");
			return ("".equals(name) ? "?" : name);
		}
		return "?";
	}


}
