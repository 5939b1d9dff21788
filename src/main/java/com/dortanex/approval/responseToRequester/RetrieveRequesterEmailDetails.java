/*
 * Local EJB contract that fetches the stored per-company message for requester emails.
 */
package com.dortanex.approval.responseToRequester;

import javax.ejb.Local;

@Local
public interface RetrieveRequesterEmailDetails {
    public RetrieveRequesterEmailDetailsResponse retrieveEmailMessageToRequester(RetrieveRequesterEmailDetailsRequest retrieveRequesterEmailDetailsRequest);
}
