/*
 * Stores a free-form request attached to a trip, with a description, billing details, amount,
 * special requests, a maximum cost and a timestamp. It maps through property access, since @Id is
 * on getRequestId. The trip is held only as a raw tripId rather than as a relation, so queries
 * compare ids directly and nothing cascades.
 */
package entity;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

@Entity(name = "OtherRequest")
public class OtherRequest {
  private Long requestId;
  private Long tripId;
  private String description;
  private String billingInfo;
  /**
   * Kept as text, unlike maxCost, so any arithmetic has to parse it first.
   */
  private String amount;
  private String specialRequests;
  private String otherInformation;
  private BigDecimal maxCost;
  private Timestamp date;

  /**
   * Ids come from the otherrequest_ids sequence, one value per insert, because allocationSize is
   * 1.
   */
  @Id @GeneratedValue(strategy= GenerationType.SEQUENCE, generator="other_request_sequence")
  @SequenceGenerator(allocationSize=1, name="other_request_sequence", sequenceName="otherrequest_ids")
  public Long getRequestId() {
    return requestId;
  }

  public void setRequestId(Long requestId) {
    this.requestId = requestId;
  }

  public Long getTripId() {
    return tripId;
  }

  public void setTripId(Long aTripId) {
    tripId = aTripId;
  }

  @Basic
  public String getDescription() {
    return description;
  }

  public void setDescription(String aDescription) {
    description = aDescription;
  }

  @Basic
  public Timestamp getDate() {
    return date;
  }

  public void setDate(Timestamp aDate) {
    date = aDate;
  }

  @Basic
  public String getBillingInfo() {
    return billingInfo;
  }

  public void setBillingInfo(String aBillingInfo) {
    billingInfo = aBillingInfo;
  }

  @Basic
  public String getAmount() {
    return amount;
  }

  public void setAmount(String aAmount) {
    amount = aAmount;
  }

  @Basic
  public String getSpecialRequests() {
    return specialRequests;
  }

  public void setSpecialRequests(String aSpecialRequests) {
    specialRequests = aSpecialRequests;
  }

  @Basic
  public String getOtherInformation() {
    return otherInformation;
  }

  public void setOtherInformation(String aOtherInformation) {
    otherInformation = aOtherInformation;
  }

  @Basic
  public BigDecimal getMaxCost() {
    return maxCost;
  }

  public void setMaxCost(BigDecimal aMaxCost) {
    maxCost = aMaxCost;
  }
}
