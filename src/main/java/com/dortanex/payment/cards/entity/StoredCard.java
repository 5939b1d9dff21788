/*
 * JPA entity that links an owner URI to exactly one CardDetail and is keyed by its own stored-card
 * URI. The two named queries fetch all of an owner's cards, or the owner's card with a given
 * description.
 */
package com.dortanex.payment.cards.entity;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "StoredCard")
@NamedQueries({
    // Both queries use positional parameters: ?1 is the owner URI, and in the second query ?2 is
    // matched against the linked detail's description.
    @NamedQuery(name = "StoredCard.findCardsByOwner", query = "select object(o) from StoredCard o where o.ownerUri=?1"),
    @NamedQuery(name = "StoredCard.findCardByOwnerAndDescription", query = "select object(o) from StoredCard o where o.ownerUri=?1 and o.cardDetail.description=?2")
})
public class StoredCard
        implements Serializable {



    public String getStoredCardUri() {
        return storedCardUri;
    }

    public void setStoredCardUri(String storedCardUri) {
        this.storedCardUri = storedCardUri;
    }

    public String getOwnerUri() {
        return ownerUri;
    }

    public void setOwnerUri(String ownerUri) {
        this.ownerUri = ownerUri;
    }

    public CardDetail getCardDetail() {
        return cardDetail;
    }

    public void setCardDetail(CardDetail cardDetail) {
        this.cardDetail = cardDetail;
    }

    @Id
    private String storedCardUri;

    private String ownerUri;

    // Cascade ALL makes persisting or removing a StoredCard do the same to its CardDetail, which
    // is joined through the cardDetailId column.
    @OneToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "cardDetailId")
    private CardDetail cardDetail;

}
