package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ApprovalInformation complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ApprovalInformation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="approver" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApprovalInformation", propOrder = { "approver" })
public class ApprovalInformation {

   // The approver element is mandatory and typed as xs:anyURI, but it is held as a plain String.
   @XmlElement(required = true)
   @XmlSchemaType(name = "anyURI")
   protected String approver;

   /**
    * Gets the value of the approver property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getApprover() {
      return approver;
   }

   /**
    * Sets the value of the approver property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setApprover(final String value) {
      // Any string is stored unchecked, and so is null.
      this.approver = value;
   }

}
