/*
 * Local EJB contract for payment cards: store, retrieve, remove and search, each taking a request
 * object and returning a response. Storing fails on invalid details or a duplicate card;
 * retrieving and removing fail when the URI does not exist.
 */
package com.dortanex.payment.cards;

import javax.ejb.Local;

@Local
public interface PaymentCardStore
{
    StoreCardDetailsResponse storeCardDetails(StoreCardDetailsRequest storeCardDetailsRequest)
            throws InvalidCardDetailsException, DuplicateStoredCardException;

    RetrieveCardDetailsResponse retrieveCardDetails(RetrieveCardDetailsRequest retrieveCardDetailsRequest)
            throws CardDoesNotExistException;

    RemoveCardDetailsResponse removeCardDetails(RemoveCardDetailsRequest removeCardDetailsRequest)
            throws CardDoesNotExistException;

    FindCardsResponse findCards(FindCardsRequest findCardsRequest);
}
