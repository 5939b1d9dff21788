/*
 * Lists the quote ids sent in a Persistence.retrieveQuotes request.
 */
package com.dortanex.transit._2008a.persistence;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type RetreiveQuotesRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetreiveQuotesRequest", propOrder = {"id"})
public class RetreiveQuotesRequest {

    protected List<String> id;

    // Creates the list lazily and returns it live; each entry becomes one id element, and an empty
    // list writes none.
    public List<String> getId() {
        if (id == null) {
            id = new ArrayList<String>();
        }
        return this.id;
    }
}
