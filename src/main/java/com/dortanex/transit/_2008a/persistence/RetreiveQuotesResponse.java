/*
 * Returns the Quote objects found by Persistence.retrieveQuotes, each marshalled as one quote
 * element.
 */
package com.dortanex.transit._2008a.persistence;

import com.dortanex.transit._2008a.availability.Quote;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type RetreiveQuotesResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetreiveQuotesResponse", propOrder = {"quote"})
public class RetreiveQuotesResponse {

    protected List<Quote> quote;

    // Creates the list on the first call and returns it live, so a fresh instance reports an empty
    // list, never null.
    public List<Quote> getQuote() {
        if (quote == null) {
            quote = new ArrayList<Quote>();
        }
        return this.quote;
    }
}
