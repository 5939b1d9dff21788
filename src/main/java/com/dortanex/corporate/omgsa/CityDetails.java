package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CityDetails complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="CityDetails">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="iataCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CityDetails", propOrder = { "name", "iataCode" })
public class CityDetails {

   // Both elements are optional, so either getter may return null.
   protected String name;
   // The IATA code is a plain string. Its length and case are not checked here.
   protected String iataCode;

   /**
    * Gets the value of the name property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getName() {
      return name;
   }

   /**
    * Sets the value of the name property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setName(final String value) {
      this.name = value;
   }

   /**
    * Gets the value of the iataCode property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getIataCode() {
      return iataCode;
   }

   /**
    * Sets the value of the iataCode property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setIataCode(final String value) {
      this.iataCode = value;
   }

}
