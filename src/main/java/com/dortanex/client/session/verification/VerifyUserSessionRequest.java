/*
 * Root element sent to verify a user session; the session token is its single required child
 * element.
 */
package com.dortanex.client.session.verification;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"token"})
@XmlRootElement(name = "verifyUserSessionRequest")
public class VerifyUserSessionRequest {

    // Only the schema marks this as required; the setter does not check for null.
    @XmlElement(required = true)
    protected String token;

    public String getToken() {
        return token;
    }

    public void setToken(String value) {
        this.token = value;
    }
}
