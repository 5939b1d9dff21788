/*
 * JPA entity that stores, per company URI, the message text included in requester notification
 * mails.
 */
package com.dortanex.approval.responseToRequester;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity(name = "EmailMessageToRequester")
public class EmailMessageToRequester {
    /**
     * Annotating the getter selects property access, so JPA reads and writes the entity through
     * these accessors.
     */
    @Id
    public String getCompanyUri() {
        return companyUri;
    }

    public void setCompanyUri(String companyUri) {
        this.companyUri = companyUri;
    }

    public String getMessageToRequester() {
        return messageToRequester;
    }

    public void setMessageToRequester(String messageToRequester) {
        this.messageToRequester = messageToRequester;
    }

    private String companyUri;
    private String messageToRequester;
}
