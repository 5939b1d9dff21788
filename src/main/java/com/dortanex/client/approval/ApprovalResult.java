/*
 * JAXB binding for a finished approval: its identifier, the original request, the conclusion
 * reached, when it was reached and the evaluation events that led there, written in propOrder
 * sequence.
 */
package com.dortanex.client.approval;

import com.dortanex.client.approval.evaluation.EvaluationEvent;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApprovalResult", propOrder = {"approvalId", "request", "conclusion", "conclusionTime", "evaluationHistory"})
public class ApprovalResult {

    @XmlElement(required = true)
    protected String approvalId;
    protected ApprovalRequest request;
    @XmlElement(required = true)
    protected Evaluation conclusion;
    // An XML date-time value, so the time-zone offset and precision are kept as they appear in the
    // document rather than converted.
    protected XMLGregorianCalendar conclusionTime;
    protected List<EvaluationEvent> evaluationHistory;

    public String getApprovalId() {
        return approvalId;
    }

    public void setApprovalId(String value) {
        this.approvalId = value;
    }

    public ApprovalRequest getRequest() {
        return request;
    }

    public void setRequest(ApprovalRequest value) {
        this.request = value;
    }

    public Evaluation getConclusion() {
        return conclusion;
    }

    public void setConclusion(Evaluation value) {
        this.conclusion = value;
    }

    public XMLGregorianCalendar getConclusionTime() {
        return conclusionTime;
    }

    public void setConclusionTime(XMLGregorianCalendar value) {
        this.conclusionTime = value;
    }

    // Lazily created and returned live, so entries are added through the returned list; an empty
    // history still yields an empty list, never null.
    public List<EvaluationEvent> getEvaluationHistory() {
        if (evaluationHistory == null) {
            evaluationHistory = new ArrayList<EvaluationEvent>();
        }
        return this.evaluationHistory;
    }
}
