/*
 * Holds one repeating quote element in a list. To marshal it as a whole document, wrap it with
 * this package's ObjectFactory.
 */
package com.dortanex.transit._2015a.quote.selection;

import com.dortanex.transit._2008a.availability.Quote;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2015A schema type QuoteSelectionRequest: the quotes selected for a trip.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QuoteSelectionRequest", propOrder = {"quote"})
public class QuoteSelectionRequest {

    protected List<Quote> quote;

    // Created empty on the first call and never null; there is no setter, so add quotes to the
    // returned list.
    public List<Quote> getQuote() {
        if (quote == null) {
            quote = new ArrayList<Quote>();
        }
        return this.quote;
    }
}
