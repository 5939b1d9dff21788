package com.dortanex.transit._2008a.availability;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * The quotes a traveller prefers (their URIs) among the quote responses obtained for a trip.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QuotePreferences", propOrder = {"preferred", "obtained"})
public class QuotePreferences {

    @XmlSchemaType(name = "anyURI")
    protected List<String> preferred;
    protected List<QuoteResponse> obtained;

    public List<String> getPreferred() {
        if (preferred == null) {
            preferred = new ArrayList<String>();
        }
        return this.preferred;
    }

    public List<QuoteResponse> getObtained() {
        if (obtained == null) {
            obtained = new ArrayList<QuoteResponse>();
        }
        return this.obtained;
    }

    /**
     * The quote response at the given position of the obtained list.
     */
    public QuoteResponse getObtained_indexed(int index) {
        return getObtained().get(index);
    }
}
