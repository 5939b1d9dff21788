package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Employment complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Employment">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="employer" type="{http://www.w3.org/2001/XMLSchema}anyURI" minOccurs="0"/>
 *         &lt;element name="staffCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Employment", propOrder = { "employer", "staffCode" })
public class Employment {

   // The employer is optional and typed as xs:anyURI, but it is held as a plain String that is not
   // checked here.
   @XmlSchemaType(name = "anyURI")
   protected String employer;
   // staffCode is required in the schema, but setStaffCode still accepts null.
   @XmlElement(required = true)
   protected String staffCode;

   /**
    * Gets the value of the employer property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getEmployer() {
      return employer;
   }

   /**
    * Sets the value of the employer property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setEmployer(final String value) {
      this.employer = value;
   }

   /**
    * Gets the value of the staffCode property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getStaffCode() {
      return staffCode;
   }

   /**
    * Sets the value of the staffCode property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setStaffCode(final String value) {
      this.staffCode = value;
   }

}
