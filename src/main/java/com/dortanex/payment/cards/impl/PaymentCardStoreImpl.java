/*
 * Stateless EJB, backed by JPA, that stores, reads back, deletes and lists an owner's payment
 * cards. storeCardDetails validates the request and rejects a second card with the same owner and
 * description. It then builds a CardDetail with a generated URI and an encrypted number, and
 * persists it through a StoredCard whose URI is the owner, "/" and that detail URI. The encryption
 * key goes back to the caller and is not stored, so retrieveCardDetails needs it returned to
 * decrypt the number. Retrieval and removal look cards up by stored-card URI, and findCards lists
 * them by owner.
 */
package com.dortanex.payment.cards.impl;

import com.dortanex.payment.cards.CardDoesNotExistException;
import com.dortanex.payment.cards.CardReference;
import com.dortanex.payment.cards.DuplicateStoredCardException;
import com.dortanex.payment.cards.FindCardsRequest;
import com.dortanex.payment.cards.FindCardsResponse;
import com.dortanex.payment.cards.InvalidCardDetailsException;
import com.dortanex.payment.cards.PaymentCardStore;
import com.dortanex.payment.cards.RemoveCardDetailsRequest;
import com.dortanex.payment.cards.RemoveCardDetailsResponse;
import com.dortanex.payment.cards.RetrieveCardDetailsRequest;
import com.dortanex.payment.cards.RetrieveCardDetailsResponse;
import com.dortanex.payment.cards.StoreCardDetailsRequest;
import com.dortanex.payment.cards.StoreCardDetailsResponse;
import com.dortanex.payment.cards.cryptography.CardNumberCipher;
import com.dortanex.payment.cards.cryptography.EncryptedCardInfo;
import com.dortanex.payment.cards.entity.CardDetail;
import com.dortanex.payment.cards.entity.StoredCard;
import com.dortanex.transIT.tools.time.InvalidTimePointException;
import com.dortanex.transit._2008a.payment.Card;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DatePoint;
import com.dortanex.transit._2008a.time.DateTimePoint;
import com.dortanex.transit._2008a.time.TimePoint;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

@Stateless()
@Local(PaymentCardStore.class)
public class PaymentCardStoreImpl
        implements PaymentCardStore {

    @Override
    public StoreCardDetailsResponse storeCardDetails(StoreCardDetailsRequest request)
            throws InvalidCardDetailsException,
                   DuplicateStoredCardException {
        //check that all required data has been passed
        if (request.getCardDetails() == null
                || request.getCardDescription() == null
                || request.getCardDescription().trim().length() < 1
                || request.getCardDetails().getNumber() == null
                || request.getCardDetails().getNumber().trim().length() < 1
                || request.getOwner() == null
                || request.getOwner().trim().length() < 1) {
            throw new InvalidCardDetailsException("StoreCardDetails: Error, both input card number and description as well as owner are required to store.");
        }
        // Owner and description together act as a unique name. The first existing match's URI
        // travels in the exception so the caller can locate the card already stored; the
        // description is compared untrimmed.
        Query q = entityManager.createNamedQuery("StoredCard.findCardByOwnerAndDescription");
        q.setParameter(1, request.getOwner());
        q.setParameter(2, request.getCardDescription());
        List<StoredCard> results = q.getResultList();
        if (results.size() > 0) {
            throw new DuplicateStoredCardException(results.get(0).getStoredCardUri());
        }
        // The detail URI is the current time in this pattern, then "_" and a random long. The loop
        // discards zero and negative draws so the suffix is always positive: a draw of -42 is
        // retried, and a draw of 42 yields "<time>_42".
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss:SSS");
        Random r = new Random();
        long randomSuffix = r.nextLong();
        while (randomSuffix < 1) {
            randomSuffix = r.nextLong();
        }
        String cardDetailUri = fmt.format(new Date()) + "_" + randomSuffix;
        CardDetail cardDetail = new CardDetail();
        cardDetail.setCardDetailUri(cardDetailUri);
        cardDetail.setDescription(request.getCardDescription());
        // Holder name, issuer and series code are optional and are copied as given, possibly null.
        cardDetail.setHolderName(request.getCardDetails().getCardHolderName());
        cardDetail.setIssuer(request.getCardDetails().getIssuer());
        cardDetail.setSeriesCode(request.getCardDetails().getSeriesCode());
        TimePoint expDate;
        try {
            // A missing validity period, a missing complete point, or a point without a calendar
            // all produce a null calendar, which is then rejected as an unset expiry.
            expDate = request.getCardDetails().getValidityPeriod() != null ? request.getCardDetails().getValidityPeriod().getComplete() : null;
            GregorianCalendar expCal = resolveTimePoint(expDate);
            if (expCal == null) {
                throw new InvalidCardDetailsException("Could not store card, Card expiry date is not set.");
            }
            cardDetail.setExpiryDate(expCal.getTime());
        } catch (UnsupportedTimepointException e) {
            throw new InvalidCardDetailsException("Could not store card, Card expiry date is not a supported TimePoint (DateTimePoint/DatePoint) instance.");
        } catch (InvalidTimePointException e) {
            throw new InvalidCardDetailsException("Could not store card, Card expiry date is not set.");
        }
        // Only the ciphertext is persisted; the key from the same call is returned in the response
        // and is required later to read the number.
        EncryptedCardInfo info = CardNumberCipher.encryptCardNumber(request.getCardDetails().getNumber());
        cardDetail.setNumber(info.getValue());
        StoredCard storedCard = new StoredCard();
        storedCard.setStoredCardUri(request.getOwner() + "/" + cardDetail.getCardDetailUri());
        storedCard.setOwnerUri(request.getOwner());
        storedCard.setCardDetail(cardDetail);
        // Persisting the StoredCard also persists the new CardDetail through the cascade on its
        // cardDetail field.
        entityManager.persist(storedCard);

        StoreCardDetailsResponse response = new StoreCardDetailsResponse();
        response.setCardUri(storedCard.getStoredCardUri());
        response.setKey(info.getKey());
        return response;
    }

    /**
     * Converts a DateTimePoint or DatePoint to a calendar. It returns null when the point or its
     * inner calendar is absent, and throws UnsupportedTimepointException for any other TimePoint
     * subtype.
     */
    private GregorianCalendar resolveTimePoint(TimePoint timepoint)
            throws UnsupportedTimepointException,
                   InvalidTimePointException {
        if (timepoint == null) {
            return null;
        }
        XMLGregorianCalendar xcal = null;
        if (timepoint instanceof DateTimePoint) {
            xcal = ((DateTimePoint) timepoint).getDateTime();
        } else if (timepoint instanceof DatePoint) {
            xcal = ((DatePoint) timepoint).getDate();
        } else {
            throw new UnsupportedTimepointException(timepoint);
        }
        if (xcal == null) {
            return null;
        }
        return xcal.toGregorianCalendar();
    }

    @Override
    public RetrieveCardDetailsResponse retrieveCardDetails(RetrieveCardDetailsRequest request)
            throws CardDoesNotExistException {
        StoredCard storedCard = entityManager.find(StoredCard.class, request.getCardUri());
        if (storedCard == null) {
            throw new CardDoesNotExistException(request.getCardUri());
        }
        Card card = new Card();
        card.setCardHolderName(storedCard.getCardDetail().getHolderName());
        card.setIssuer(storedCard.getCardDetail().getIssuer());
        card.setSeriesCode(storedCard.getCardDetail().getSeriesCode());
        // Only the date part of the stored expiry is returned, with time fields set to zero and a
        // timezone offset of 0 minutes. Calendar.MONTH counts from zero, so a June expiry reads as
        // 5 here and is written as month 6.
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(storedCard.getCardDetail().getExpiryDate());
        BoundedTimeFrame btf = new BoundedTimeFrame();
        DatePoint dp = new DatePoint();
        try {
            dp.setDate(DatatypeFactory.newInstance().newXMLGregorianCalendar(BigInteger.valueOf(cal.get(Calendar.YEAR)), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0, BigDecimal.ZERO, 0));
        } catch (DatatypeConfigurationException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        btf.setComplete(dp);
        card.setValidityPeriod(btf);
        // The stored number is decrypted with the key the caller supplies. A decryption failure is
        // rethrown unchecked, because this method declares only CardDoesNotExistException.
        EncryptedCardInfo info = new EncryptedCardInfo();
        info.setValue(storedCard.getCardDetail().getNumber());
        info.setKey(request.getCardKey());
        try {
            String cardNumber = CardNumberCipher.decryptCardInfo(info);
            card.setNumber(cardNumber);
        } catch (InvalidCardDetailsException e) {
            throw new RuntimeException(e.getMessage(), e);
        }

        RetrieveCardDetailsResponse response = new RetrieveCardDetailsResponse();
        response.setCardDescription(storedCard.getCardDetail().getDescription());
        response.setCardDetails(card);
        response.setOwner(storedCard.getOwnerUri());
        return response;
    }

    @Override
    public RemoveCardDetailsResponse removeCardDetails(RemoveCardDetailsRequest request)
            throws CardDoesNotExistException {
        StoredCard storedCard = entityManager.find(StoredCard.class, request.getCardUri());
        if (storedCard == null) {
            throw new CardDoesNotExistException(request.getCardUri());
        }
        // Removing the StoredCard also removes its CardDetail through the cascade.
        entityManager.remove(storedCard);
        return new RemoveCardDetailsResponse();
    }

    @Override
    public FindCardsResponse findCards(FindCardsRequest request) {
        // An owner with no cards yields an empty list, not an error. Each reference carries the
        // card's description and its stored-card URI, which the retrieve and remove methods
        // accept.
        Query q = entityManager.createNamedQuery("StoredCard.findCardsByOwner");
        q.setParameter(1, request.getOwner());
        List<StoredCard> results = q.getResultList();
        FindCardsResponse response = new FindCardsResponse();
        List<CardReference> cards = new ArrayList<CardReference>();
        response.setCards(cards);
        for (StoredCard sc : results) {
            CardReference cr = new CardReference();
            cr.setDescription(sc.getCardDetail().getDescription());
            cr.setUri(sc.getStoredCardUri());
            cards.add(cr);
        }
        return response;
    }

    /**
     * Container-managed persistence context injected into the bean and shared by all four
     * operations.
     */
    @PersistenceContext()
    EntityManager entityManager;

}
