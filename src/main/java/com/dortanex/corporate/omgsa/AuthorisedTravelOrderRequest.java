package com.dortanex.corporate.omgsa;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AuthorisedTravelOrderRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="AuthorisedTravelOrderRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="traveller" type="TravellerInfo" maxOccurs="unbounded"/>
 *         &lt;element name="flight" type="FlightRequest" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="carHire" type="CarHireRequest" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="accommodation" type="AccommodationRequest" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="costAllocation" type="CostAllocation"/>
 *         &lt;element name="tripClassification" type="TripClassification"/>
 *         &lt;element name="approval" type="ApprovalInformation"/>
 *         &lt;element name="preferredBookingAgent" type="{http://www.w3.org/2001/XMLSchema}anyURI" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuthorisedTravelOrderRequest", propOrder = { "traveller", "flight", "carHire", "accommodation", "costAllocation", "tripClassification", "approval",
      "preferredBookingAgent" })
public class AuthorisedTravelOrderRequest {

   // traveller has no minOccurs, so the schema demands at least one entry. An empty list writes no
   // traveller element at all.
   @XmlElement(required = true)
   protected List<TravellerInfo>      traveller;
   // flight, carHire and accommodation may each be empty. An empty or never-created list writes no
   // elements for that kind.
   protected List<FlightRequest>      flight;
   protected List<CarHireRequest>     carHire;
   protected List<AccommodationRequest> accommodation;
   // costAllocation, tripClassification and approval are mandatory in the schema, but their
   // setters accept null.
   @XmlElement(required = true)
   protected CostAllocation           costAllocation;
   @XmlElement(required = true)
   protected TripClassification       tripClassification;
   @XmlElement(required = true)
   protected ApprovalInformation      approval;
   // This element is optional and is held as a plain String although it is typed as xs:anyURI.
   // Null omits it.
   @XmlSchemaType(name = "anyURI")
   protected String                   preferredBookingAgent;

   /**
    * Gets the value of the traveller property.
    * 
    * <p>
    * This accessor method returns a reference to the live list, not a snapshot.
    * Therefore any modification you make to the returned list will be present
    * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
    * for the traveller property.
    * 
    * <p>
    * For example, to add a new item, do as follows:
    * 
    * <pre>
    * getTraveller().add(newItem);
    * </pre>
    * 
    * 
    * <p>
    * Objects of the following type(s) are allowed in the list
    * {@link TravellerInfo }
    * 
    * 
    */
   public List<TravellerInfo> getTraveller() {
      // The list is created lazily, so callers never get null. It is the same live list every
      // time, so additions land directly in the request.
      if (traveller == null) {
         traveller = new ArrayList<TravellerInfo>();
      }
      return this.traveller;
   }

   /**
    * Gets the value of the flight property.
    * 
    * <p>
    * This accessor method returns a reference to the live list, not a snapshot.
    * Therefore any modification you make to the returned list will be present
    * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
    * for the flight property.
    * 
    * <p>
    * For example, to add a new item, do as follows:
    * 
    * <pre>
    * getFlight().add(newItem);
    * </pre>
    * 
    * 
    * <p>
    * Objects of the following type(s) are allowed in the list
    * {@link FlightRequest }
    * 
    * 
    */
   public List<FlightRequest> getFlight() {
      // The live list is created on first use. Leaving it empty means the order carries no flight
      // elements.
      if (flight == null) {
         flight = new ArrayList<FlightRequest>();
      }
      return this.flight;
   }

   /**
    * Gets the value of the carHire property.
    * 
    * <p>
    * This accessor method returns a reference to the live list, not a snapshot.
    * Therefore any modification you make to the returned list will be present
    * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
    * for the carHire property.
    * 
    * <p>
    * For example, to add a new item, do as follows:
    * 
    * <pre>
    * getCarHire().add(newItem);
    * </pre>
    * 
    * 
    * <p>
    * Objects of the following type(s) are allowed in the list
    * {@link CarHireRequest }
    * 
    * 
    */
   public List<CarHireRequest> getCarHire() {
      // The live list is created on first use. Leaving it empty means the order carries no carHire
      // elements.
      if (carHire == null) {
         carHire = new ArrayList<CarHireRequest>();
      }
      return this.carHire;
   }

   /**
    * Gets the value of the accommodation property.
    * 
    * <p>
    * This accessor method returns a reference to the live list, not a snapshot.
    * Therefore any modification you make to the returned list will be present
    * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
    * for the accommodation property.
    * 
    * <p>
    * For example, to add a new item, do as follows:
    * 
    * <pre>
    * getAccommodation().add(newItem);
    * </pre>
    * 
    * 
    * <p>
    * Objects of the following type(s) are allowed in the list
    * {@link AccommodationRequest }
    * 
    * 
    */
   public List<AccommodationRequest> getAccommodation() {
      // The live list is created on first use. Leaving it empty means the order carries no
      // accommodation elements.
      if (accommodation == null) {
         accommodation = new ArrayList<AccommodationRequest>();
      }
      return this.accommodation;
   }

   /**
    * Gets the value of the costAllocation property.
    * 
    * @return possible object is {@link CostAllocation }
    * 
    */
   public CostAllocation getCostAllocation() {
      return costAllocation;
   }

   /**
    * Sets the value of the costAllocation property.
    * 
    * @param value
    *           allowed object is {@link CostAllocation }
    * 
    */
   public void setCostAllocation(final CostAllocation value) {
      this.costAllocation = value;
   }

   /**
    * Gets the value of the tripClassification property.
    * 
    * @return possible object is {@link TripClassification }
    * 
    */
   public TripClassification getTripClassification() {
      return tripClassification;
   }

   /**
    * Sets the value of the tripClassification property.
    * 
    * @param value
    *           allowed object is {@link TripClassification }
    * 
    */
   public void setTripClassification(final TripClassification value) {
      this.tripClassification = value;
   }

   /**
    * Gets the value of the approval property.
    * 
    * @return possible object is {@link ApprovalInformation }
    * 
    */
   public ApprovalInformation getApproval() {
      return approval;
   }

   /**
    * Sets the value of the approval property.
    * 
    * @param value
    *           allowed object is {@link ApprovalInformation }
    * 
    */
   public void setApproval(final ApprovalInformation value) {
      this.approval = value;
   }

   /**
    * Gets the value of the preferredBookingAgent property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getPreferredBookingAgent() {
      return preferredBookingAgent;
   }

   /**
    * Sets the value of the preferredBookingAgent property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setPreferredBookingAgent(final String value) {
      this.preferredBookingAgent = value;
   }

}
