package com.dortanex.corporate.omgsa;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Cost complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Cost">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="currency" type="CurrencyCode"/>
 *         &lt;element name="amount" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Cost", propOrder = { "currency", "amount" })
public class Cost {

   // The currency is mandatory, and CurrencyCode allows only ZAR.
   @XmlElement(required = true)
   protected CurrencyCode currency;
   // BigDecimal keeps scale, so 10.5 and 10.50 are not equals although compareTo returns 0.
   @XmlElement(required = true)
   protected BigDecimal   amount;

   /**
    * Gets the value of the currency property.
    * 
    * @return possible object is {@link CurrencyCode }
    * 
    */
   public CurrencyCode getCurrency() {
      return currency;
   }

   /**
    * Sets the value of the currency property.
    * 
    * @param value
    *           allowed object is {@link CurrencyCode }
    * 
    */
   public void setCurrency(final CurrencyCode value) {
      this.currency = value;
   }

   /**
    * Gets the value of the amount property.
    * 
    * @return possible object is {@link BigDecimal }
    * 
    */
   public BigDecimal getAmount() {
      return amount;
   }

   /**
    * Sets the value of the amount property.
    * 
    * @param value
    *           allowed object is {@link BigDecimal }
    * 
    */
   public void setAmount(final BigDecimal value) {
      this.amount = value;
   }

}
