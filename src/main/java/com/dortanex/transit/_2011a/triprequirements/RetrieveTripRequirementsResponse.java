/*
 * Response of retrieveTripRequirements. It holds one CorporateTravelRequest from the 2008A
 * corporate types, bound as the corporateTravelRequest element.
 */
package com.dortanex.transit._2011a.triprequirements;

import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2011A schema type RetrieveTripRequirementsResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrieveTripRequirementsResponse", propOrder = {"corporateTravelRequest"})
public class RetrieveTripRequirementsResponse {

    // Read and written by JAXB directly, because of FIELD access.
    protected CorporateTravelRequest corporateTravelRequest;

    public CorporateTravelRequest getCorporateTravelRequest() {
        return corporateTravelRequest;
    }

    // Setting null leaves the corporateTravelRequest element out of the marshalled response.
    public void setCorporateTravelRequest(CorporateTravelRequest value) {
        this.corporateTravelRequest = value;
    }
}
