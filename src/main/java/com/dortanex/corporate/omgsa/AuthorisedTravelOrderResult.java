package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AuthorisedTravelOrderResult complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="AuthorisedTravelOrderResult">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="referenceNumber" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AuthorisedTravelOrderResult", propOrder = { "referenceNumber" })
public class AuthorisedTravelOrderResult {

   // The reference number is mandatory in the schema and is a free-form string with no format
   // applied here.
   @XmlElement(required = true)
   protected String referenceNumber;

   /**
    * Gets the value of the referenceNumber property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getReferenceNumber() {
      return referenceNumber;
   }

   /**
    * Sets the value of the referenceNumber property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setReferenceNumber(final String value) {
      // Null is stored as given. This class does not enforce the required flag.
      this.referenceNumber = value;
   }

}
