/*
 * Root element for a search of service providers by name. Its empty type name makes the type
 * anonymous within this element.
 */
package com.dortanex.serviceprovider.directory;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"searchText"})
@XmlRootElement(name = "searchServiceProviderByNameRequest")
public class SearchServiceProviderByNameRequest {

    // Required by the schema. A null is not rejected unless validation is switched on.
    @XmlElement(required = true)
    protected String searchText;

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String value) {
        this.searchText = value;
    }
}
