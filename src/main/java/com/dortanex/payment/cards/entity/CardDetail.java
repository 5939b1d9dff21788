/*
 * JPA entity in the carddetail table for stored card details. It is keyed by a uri that the caller
 * supplies, not by a generated id. Every field maps by default to a column with the same name, and
 * the expiry date is stored as a date only.
 */
package com.dortanex.payment.cards.entity;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The details of a stored payment card; the number is held encrypted.
 */
@Entity
@Table(name = "carddetail")
public class CardDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no generator, so the uri must be set before persisting. VirtualCard's cardDetailId
	 * column refers to this key.
	 */
	@Id
	private String cardDetailUri;
	private String description;
	private String holderName;
	private String issuer;
	private String seriesCode;
	/**
	 * DATE keeps only the day, so any time of day in the Date is lost on save.
	 */
	@Temporal(TemporalType.DATE)
	private Date expiryDate;
	/**
	 * This class applies no encryption, so callers must set the value already in its stored form.
	 */
	private String number;

	public String getCardDetailUri() {
		return cardDetailUri;
	}

	public void setCardDetailUri(String cardDetailUri) {
		this.cardDetailUri = cardDetailUri;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String holderName) {
		this.holderName = holderName;
	}

	public String getIssuer() {
		return issuer;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public String getSeriesCode() {
		return seriesCode;
	}

	public void setSeriesCode(String seriesCode) {
		this.seriesCode = seriesCode;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

}
