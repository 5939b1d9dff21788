/*
 * One requester source of the point of sale: a nested RequestorID element plus three attributes
 * for pseudo city code, country and currency. propOrder lists only requestorID because attributes
 * have no element order.
 */
package com.dornefen.wspnrread;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Source", propOrder = {"requestorID"})
public class Source {

    @XmlElement(name = "RequestorID")
    protected RequestorID requestorID;
    // Null attributes are not written, so a source may carry any subset of the three codes,
    // including none of them.
    @XmlAttribute(name = "PseudoCityCode")
    protected String pseudoCityCode;
    @XmlAttribute(name = "ISOCountry")
    protected String isoCountry;
    @XmlAttribute(name = "ISOCurrency")
    protected String isoCurrency;

    public RequestorID getRequestorID() {
        return requestorID;
    }

    public void setRequestorID(RequestorID value) {
        this.requestorID = value;
    }

    public String getPseudoCityCode() {
        return pseudoCityCode;
    }

    public void setPseudoCityCode(String value) {
        this.pseudoCityCode = value;
    }

    public String getISOCountry() {
        return isoCountry;
    }

    public void setISOCountry(String value) {
        this.isoCountry = value;
    }

    public String getISOCurrency() {
        return isoCurrency;
    }

    public void setISOCurrency(String value) {
        this.isoCurrency = value;
    }
}
