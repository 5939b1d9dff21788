/*
 * Input of updateTripRequirements, with the same three fields and element order as the store
 * request: the travel request, the quote response, then the selected quotes. propOrder fixes that
 * order, so reordering it changes the XML.
 */
package com.dortanex.transit._2011a.triprequirements;

import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2011A schema type UpdateTripRequirementsRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateTripRequirementsRequest", propOrder = {"corporateTravelRequest", "quoteResponse", "selectedQuotes"})
public class UpdateTripRequirementsRequest {

    // Bound directly by JAXB because access is by field.
    protected CorporateTravelRequest corporateTravelRequest;
    // Kept as an uninterpreted string.
    protected String quoteResponse;
    // Has no setter; it is filled through getSelectedQuotes.
    protected List<String> selectedQuotes;

    public CorporateTravelRequest getCorporateTravelRequest() {
        return corporateTravelRequest;
    }

    // Passing null drops the corporateTravelRequest element from the output.
    public void setCorporateTravelRequest(CorporateTravelRequest value) {
        this.corporateTravelRequest = value;
    }

    public String getQuoteResponse() {
        return quoteResponse;
    }

    // Passing null drops the quoteResponse element from the output.
    public void setQuoteResponse(String value) {
        this.quoteResponse = value;
    }

    // Lazily creates the list. Callers mutate the returned live list, and its contents become the
    // selectedQuotes elements.
    public List<String> getSelectedQuotes() {
        if (selectedQuotes == null) {
            selectedQuotes = new ArrayList<String>();
        }
        return this.selectedQuotes;
    }
}
