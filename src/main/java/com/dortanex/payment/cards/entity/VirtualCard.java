/*
 * JPA entity in the virtualcard table that pairs a generated id with one CardDetail.
 */
package com.dortanex.payment.cards.entity;

import java.io.Serializable;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

/**
 * A virtual payment card issued for a booking.
 */
@Entity
@Table(name = "virtualcard")
public class VirtualCard implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;
	/**
	 * Because of cascade ALL, persisting, merging or removing a virtual card does the same to its
	 * CardDetail. The cardDetailId column holds the detail's uri.
	 */
	@OneToOne(cascade = CascadeType.ALL)
	@JoinColumn(name = "cardDetailId")
	private CardDetail cardDetail;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public CardDetail getCardDetail() {
		return cardDetail;
	}

	public void setCardDetail(CardDetail cardDetail) {
		this.cardDetail = cardDetail;
	}

}
