/*
 * Looks up the stored requester message with a primary-key find on the company URI and wraps it in
 * a response. Returns null when no record exists.
 */
package com.dortanex.approval.responseToRequester;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

@Stateless
public class RetrieveRequesterEmailDetailsImpl implements RetrieveRequesterEmailDetails{
    Logger logger = Logger.getLogger(RetrieveRequesterEmailDetailsImpl.class);

    @PersistenceContext
    EntityManager entityManager;

    @Override
    public RetrieveRequesterEmailDetailsResponse retrieveEmailMessageToRequester(RetrieveRequesterEmailDetailsRequest retrieveRequesterEmailDetailsRequest) {
        // EntityManager.find throws IllegalArgumentException for a null key, so the request must
        // carry a company URI.
        EmailMessageToRequester emailMessageToRequester = entityManager.find(EmailMessageToRequester.class, retrieveRequesterEmailDetailsRequest.getCompanyUri());
        if (emailMessageToRequester != null){
            RetrieveRequesterEmailDetailsResponse response = new RetrieveRequesterEmailDetailsResponse();
            response.setMessage(emailMessageToRequester.getMessageToRequester());
            return response;
        }
        // Callers must handle null; the mail sender turns it into an empty message.
        return null;
    }
}
