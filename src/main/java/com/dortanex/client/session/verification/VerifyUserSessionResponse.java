/*
 * Root element answering a session verification; it holds the verified user's details in one
 * optional element.
 */
package com.dortanex.client.session.verification;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"userInformation"})
@XmlRootElement(name = "verifyUserSessionResponse")
public class VerifyUserSessionResponse {

    // Null when the response had no userInformation element, so callers must check before use.
    protected UserInformation userInformation;

    public UserInformation getUserInformation() {
        return userInformation;
    }

    public void setUserInformation(UserInformation value) {
        this.userInformation = value;
    }
}
