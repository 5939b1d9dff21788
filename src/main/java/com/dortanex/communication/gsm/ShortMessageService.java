/*
 * Declares the short message operations as one interface; only the method signatures are fixed
 * here. Sending, reply lookup, status lookup and search declare checked exceptions, so callers
 * must catch or rethrow them, while the other four operations declare none.
 */
package com.dortanex.communication.gsm;

import java.util.List;

/**
 * The short message (SMS) service, published by the OSGi container.
 */
public interface ShortMessageService {

    DetermineMessageCostResponse determineMessageCost(DetermineMessageCostRequest request);

    SendMessageResponse sendMessage(SendMessageRequest request)
            throws InsufficientCreditsException, MalformedRecipientInformationException, PlaceHolderNotUnderstoodException;

    GetMessageReplyResponse getMessageReply(GetMessageReplyRequest request) throws MessageDoesNotExist;

    GetRemainingCreditResponse getRemainingCredit(GetRemainingCreditRequest request);

    QueryMessageStatusResponse queryMessageStatus(QueryMessageStatusRequest request) throws MessageDoesNotExist;

    SearchForMessagesResponse searchForMessages(SearchForMessagesRequest request) throws MandatoryCriteriaMissingException;

    void markShortCodeAsAvailable(String shortCode);

    /**
     * Unlike the request-based operations, this takes no argument and returns plain strings rather
     * than a response object.
     */
    List<String> performHouseKeeping();
}
