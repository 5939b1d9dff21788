package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for DateTimeWindow complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DateTimeWindow">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="dateTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="windowBefore" type="{http://www.w3.org/2001/XMLSchema}duration" minOccurs="0"/>
 *         &lt;element name="windowAfter" type="{http://www.w3.org/2001/XMLSchema}duration" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DateTimeWindow", propOrder = { "dateTime", "windowBefore", "windowAfter" })
public class DateTimeWindow {

   // The dateTime element is mandatory. An XMLGregorianCalendar may carry no timezone, and this
   // class does not require one.
   @XmlElement(required = true)
   @XmlSchemaType(name = "dateTime")
   protected XMLGregorianCalendar dateTime;
   // Both windows are optional xs:duration values, such as PT2H, and are null when absent.
   protected Duration              windowBefore;
   protected Duration              windowAfter;

   /**
    * Gets the value of the dateTime property.
    * 
    * @return possible object is {@link XMLGregorianCalendar }
    * 
    */
   public XMLGregorianCalendar getDateTime() {
      return dateTime;
   }

   /**
    * Sets the value of the dateTime property.
    * 
    * @param value
    *           allowed object is {@link XMLGregorianCalendar }
    * 
    */
   public void setDateTime(final XMLGregorianCalendar value) {
      // The value is stored as given, and the field keeps the caller's reference to it.
      this.dateTime = value;
   }

   /**
    * Gets the value of the windowBefore property.
    * 
    * @return possible object is {@link Duration }
    * 
    */
   public Duration getWindowBefore() {
      return windowBefore;
   }

   /**
    * Sets the value of the windowBefore property.
    * 
    * @param value
    *           allowed object is {@link Duration }
    * 
    */
   public void setWindowBefore(final Duration value) {
      this.windowBefore = value;
   }

   /**
    * Gets the value of the windowAfter property.
    * 
    * @return possible object is {@link Duration }
    * 
    */
   public Duration getWindowAfter() {
      return windowAfter;
   }

   /**
    * Sets the value of the windowAfter property.
    * 
    * @param value
    *           allowed object is {@link Duration }
    * 
    */
   public void setWindowAfter(final Duration value) {
      this.windowAfter = value;
   }

}
