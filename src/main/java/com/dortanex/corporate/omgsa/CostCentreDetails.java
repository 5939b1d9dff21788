package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CostCentreDetails complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="CostCentreDetails">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="costCentre" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="businessUnitName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="businessUnitDescription" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CostCentreDetails", propOrder = { "costCentre", "businessUnitName", "businessUnitDescription" })
public class CostCentreDetails {

   // The costCentre element is required here, unlike the optional costCentre in CostAllocation,
   // which holds this whole type.
   @XmlElement(required = true)
   protected String costCentre;
   // Both business unit fields are optional and stay null when absent from the XML.
   protected String businessUnitName;
   protected String businessUnitDescription;

   /**
    * Gets the value of the costCentre property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getCostCentre() {
      return costCentre;
   }

   /**
    * Sets the value of the costCentre property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setCostCentre(final String value) {
      // The setter stores the value unchecked, including null and empty strings.
      this.costCentre = value;
   }

   /**
    * Gets the value of the businessUnitName property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getBusinessUnitName() {
      return businessUnitName;
   }

   /**
    * Sets the value of the businessUnitName property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setBusinessUnitName(final String value) {
      this.businessUnitName = value;
   }

   /**
    * Gets the value of the businessUnitDescription property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getBusinessUnitDescription() {
      return businessUnitDescription;
   }

   /**
    * Sets the value of the businessUnitDescription property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setBusinessUnitDescription(final String value) {
      this.businessUnitDescription = value;
   }

}
