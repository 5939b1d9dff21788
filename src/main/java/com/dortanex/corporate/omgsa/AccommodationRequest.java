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
 * Java class for AccommodationRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="AccommodationRequest">
 *   &lt;complexContent>
 *     &lt;extension base="Service">
 *       &lt;sequence>
 *         &lt;element name="type" type="AccommodationType" minOccurs="0"/>
 *         &lt;element name="checkInDateTime" type="DateTimeWindow"/>
 *         &lt;element name="checkOutDateTime" type="DateTimeWindow"/>
 *         &lt;element name="location" type="Location"/>
 *         &lt;element name="preferredHotel" type="{http://www.w3.org/2001/XMLSchema}anyURI" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccommodationRequest", propOrder = { "type", "checkInDateTime", "checkOutDateTime", "location", "preferredHotel" })
public class AccommodationRequest extends Service {

   // This field is optional in the schema and stays null when the element is absent. As an
   // extension of Service, these elements follow Service's own elements in the XML.
   protected AccommodationType        type;
   // required = true only marks the element as mandatory in the schema. setCheckInDateTime still
   // stores null without complaint.
   @XmlElement(required = true)
   protected DateTimeWindow           checkInDateTime;
   @XmlElement(required = true)
   protected DateTimeWindow           checkOutDateTime;
   @XmlElement(required = true)
   protected Location                 location;
   // Each entry is bound as an xs:anyURI but held as a plain String, so the format is not checked
   // here.
   @XmlSchemaType(name = "anyURI")
   protected List<String>             preferredHotel;

   /**
    * Gets the value of the type property.
    * 
    * @return possible object is {@link AccommodationType }
    * 
    */
   public AccommodationType getType() {
      return type;
   }

   /**
    * Sets the value of the type property.
    * 
    * @param value
    *           allowed object is {@link AccommodationType }
    * 
    */
   public void setType(final AccommodationType value) {
      // The value is stored as given. Null leaves the optional type element out of the output.
      this.type = value;
   }

   /**
    * Gets the value of the checkInDateTime property.
    * 
    * @return possible object is {@link DateTimeWindow }
    * 
    */
   public DateTimeWindow getCheckInDateTime() {
      return checkInDateTime;
   }

   /**
    * Sets the value of the checkInDateTime property.
    * 
    * @param value
    *           allowed object is {@link DateTimeWindow }
    * 
    */
   public void setCheckInDateTime(final DateTimeWindow value) {
      this.checkInDateTime = value;
   }

   /**
    * Gets the value of the checkOutDateTime property.
    * 
    * @return possible object is {@link DateTimeWindow }
    * 
    */
   public DateTimeWindow getCheckOutDateTime() {
      return checkOutDateTime;
   }

   /**
    * Sets the value of the checkOutDateTime property.
    * 
    * @param value
    *           allowed object is {@link DateTimeWindow }
    * 
    */
   public void setCheckOutDateTime(final DateTimeWindow value) {
      this.checkOutDateTime = value;
   }

   /**
    * Gets the value of the location property.
    * 
    * @return possible object is {@link Location }
    * 
    */
   public Location getLocation() {
      return location;
   }

   /**
    * Sets the value of the location property.
    * 
    * @param value
    *           allowed object is {@link Location }
    * 
    */
   public void setLocation(final Location value) {
      this.location = value;
   }

   /**
    * Gets the value of the preferredHotel property.
    * 
    * <p>
    * This accessor method returns a reference to the live list, not a snapshot.
    * Therefore any modification you make to the returned list will be present
    * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
    * for the preferredHotel property.
    * 
    * <p>
    * For example, to add a new item, do as follows:
    * 
    * <pre>
    * getPreferredHotel().add(newItem);
    * </pre>
    * 
    * 
    * <p>
    * Objects of the following type(s) are allowed in the list {@link String }
    * 
    * 
    */
   public List<String> getPreferredHotel() {
      // The list is created on first access, so this getter never returns null. With FIELD access,
      // unmarshalling fills the field directly and does not call this getter.
      if (preferredHotel == null) {
         preferredHotel = new ArrayList<String>();
      }
      return this.preferredHotel;
   }

}
