/*
 * Carries one QuoteResponse back from Persistence.retrieveQuoteResponse, whose request lists ids
 * and which can fail with QuoteResponseNotFound.
 */
package com.dortanex.transit._2008a.persistence;

import com.dortanex.transit._2008a.availability.QuoteResponse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type RetrieveQuoteResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrieveQuoteResponse", propOrder = {"quoteResponse"})
public class RetrieveQuoteResponse {

    // Becomes the quoteResponse element; it stays null until set or unmarshalled, and the setter
    // stores the object itself.
    protected QuoteResponse quoteResponse;

    public QuoteResponse getQuoteResponse() {
        return quoteResponse;
    }

    public void setQuoteResponse(QuoteResponse value) {
        this.quoteResponse = value;
    }
}
