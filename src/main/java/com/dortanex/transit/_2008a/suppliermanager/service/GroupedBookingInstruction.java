package com.dortanex.transit._2008a.suppliermanager.service;

import com.dortanex.transit._2008a.booking.BookingInstruction;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GroupedBookingInstruction complex type. <p> <p>The following schema fragment specifies the expected content contained within this class. <pre> &lt;complexType
 * name="GroupedBookingInstruction"> <sequence> <element ref="{http://dortanex.com/transIT/2008A/booking}BookingInstruction" maxOccurs="unbounded"/> </sequence> <attribute name="supplier"
 * use="required" type="{http://www.w3.org/2001/XMLSchema}anyURI" /> </complexType> </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GroupedBookingInstruction", propOrder = {"bookingInstruction"})
public class GroupedBookingInstruction {

    // Holds one or more booking instructions that share this group's supplier. It stays null until
    // first read through the getter.
    @XmlElement(required = true)
    protected List<BookingInstruction> bookingInstruction;
    // Written as the required supplier XML attribute, typed anyURI in the schema.
    // SupplierManagerImpl sets it from the quote's source and matches later instructions against
    // it with String.equals, so values must be exactly equal to land in the same group.
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anyURI")
    protected String supplier;

    /**
     * Gets the value of the bookingInstruction property. <p> <p> This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list
     * will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the bookingInstruction property. <p> <p> For example, to add a new item, do as follows: <pre>
     * getBookingInstruction().add(newItem); </pre> <p> <p> <p> Objects of the following type(s) are allowed in the list {@link BookingInstruction }
     */
    public List<BookingInstruction> getBookingInstruction() {
        // Created lazily so callers can add instructions straight to the returned live list.
        if (bookingInstruction == null) {
            bookingInstruction = new ArrayList<BookingInstruction>();
        }
        return this.bookingInstruction;
    }

    /**
     * Gets the value of the supplier property.
     *
     * @return possible object is {@link String }
     */
    public String getSupplier() {
        return supplier;
    }

    /**
     * Sets the value of the supplier property.
     *
     * @param value
     *         allowed object is {@link String }
     */
    public void setSupplier(String value) {
        this.supplier = value;
    }

}
