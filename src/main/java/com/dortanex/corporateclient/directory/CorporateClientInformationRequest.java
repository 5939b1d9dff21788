/*
 * Binds the root request element of the client directory as a list of uri strings.
 */
package com.dortanex.corporateclient.directory;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"uri"})
@XmlRootElement(name = "corporateClientInformationRequest")
public class CorporateClientInformationRequest {

    protected List<String> uri;

    // Creates the list on first call, never returning null; callers add uris to the returned list.
    public List<String> getUri() {
        if (uri == null) {
            uri = new ArrayList<String>();
        }
        return this.uri;
    }
}
