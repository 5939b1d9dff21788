/*
 * Binds the root response element of the client directory as a list of client information entries.
 */
package com.dortanex.corporateclient.directory;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"corporateClientInfo"})
@XmlRootElement(name = "corporateClientInformationResponse")
public class CorporateClientInformationResponse {

    protected List<CorporateClientInfo> corporateClientInfo;

    // Creates the list on first call, so an absent element gives an empty list rather than null;
    // callers add entries directly, as there is no setter.
    public List<CorporateClientInfo> getCorporateClientInfo() {
        if (corporateClientInfo == null) {
            corporateClientInfo = new ArrayList<CorporateClientInfo>();
        }
        return this.corporateClientInfo;
    }
}
