package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ContactDetails complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ContactDetails">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="telephone" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="email" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactDetails", propOrder = { "telephone", "email" })
public class ContactDetails {

   // Both elements are optional plain strings, so either getter may return null.
   protected String telephone;
   // The email is an xs:string and is not validated as an address.
   protected String email;

   /**
    * Gets the value of the telephone property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getTelephone() {
      return telephone;
   }

   /**
    * Sets the value of the telephone property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setTelephone(final String value) {
      this.telephone = value;
   }

   /**
    * Gets the value of the email property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getEmail() {
      return email;
   }

   /**
    * Sets the value of the email property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setEmail(final String value) {
      this.email = value;
   }

}
