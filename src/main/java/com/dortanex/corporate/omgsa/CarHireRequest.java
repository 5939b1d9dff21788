package com.dortanex.corporate.omgsa;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CarHireRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="CarHireRequest">
 *   &lt;complexContent>
 *     &lt;extension base="Service">
 *       &lt;sequence>
 *         &lt;element name="numberOfDrivers" type="{http://www.w3.org/2001/XMLSchema}positiveInteger"/>
 *         &lt;element name="primaryDriver" type="PersonName"/>
 *         &lt;element name="pickupDateTime" type="DateTimeWindow"/>
 *         &lt;element name="returnDateTime" type="DateTimeWindow"/>
 *         &lt;element name="pickupLocation" type="Location"/>
 *         &lt;element name="returnLocation" type="Location" minOccurs="0"/>
 *         &lt;element name="serviceType" type="CarHireServiceType"/>
 *         &lt;element name="vehicleType" type="VehicleSpecification" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CarHireRequest", propOrder = { "numberOfDrivers", "primaryDriver", "pickupDateTime", "returnDateTime", "pickupLocation", "returnLocation",
      "serviceType", "vehicleType" })
public class CarHireRequest extends Service {

    // The xs:positiveInteger type allows only values of 1 or more. BigInteger imposes no upper
    // limit.
    @XmlElement(required = true)
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger numberOfDrivers;
    @XmlElement(required = true)
    protected PersonName primaryDriver;
    // The pickup and return windows are each required. This class does not check their order
    // against each other.
    @XmlElement(required = true)
    protected DateTimeWindow pickupDateTime;
    @XmlElement(required = true)
    protected DateTimeWindow returnDateTime;
    @XmlElement(required = true)
    protected Location pickupLocation;
    // The return location is optional and stays null when absent. Nothing here substitutes
    // pickupLocation for it.
    protected Location returnLocation;
    // serviceType is required and limited to the three CarHireServiceType values.
    @XmlElement(required = true)
    protected CarHireServiceType serviceType;
    // vehicleType is optional, and null leaves the element out.
    protected VehicleSpecification vehicleType;

    /**
     * Gets the value of the numberOfDrivers property.
     * 
     * @return
     *         possible object is
     *         {@link BigInteger }
     * 
     */
    public BigInteger getNumberOfDrivers() {
        return numberOfDrivers;
    }

    /**
     * Sets the value of the numberOfDrivers property.
     * 
     * @param value
     *            allowed object is
     *            {@link BigInteger }
     * 
     */
    public void setNumberOfDrivers(BigInteger value) {
        // The value is stored as given. Zero, negative numbers and null are not rejected in this
        // class.
        this.numberOfDrivers = value;
    }

    /**
     * Gets the value of the primaryDriver property.
     * 
     * @return
     *         possible object is
     *         {@link PersonName }
     * 
     */
    public PersonName getPrimaryDriver() {
        return primaryDriver;
    }

    /**
     * Sets the value of the primaryDriver property.
     * 
     * @param value
     *            allowed object is
     *            {@link PersonName }
     * 
     */
    public void setPrimaryDriver(PersonName value) {
        this.primaryDriver = value;
    }

    /**
     * Gets the value of the pickupDateTime property.
     * 
     * @return
     *         possible object is
     *         {@link DateTimeWindow }
     * 
     */
    public DateTimeWindow getPickupDateTime() {
        return pickupDateTime;
    }

    /**
     * Sets the value of the pickupDateTime property.
     * 
     * @param value
     *            allowed object is
     *            {@link DateTimeWindow }
     * 
     */
    public void setPickupDateTime(DateTimeWindow value) {
        this.pickupDateTime = value;
    }

    /**
     * Gets the value of the returnDateTime property.
     * 
     * @return
     *         possible object is
     *         {@link DateTimeWindow }
     * 
     */
    public DateTimeWindow getReturnDateTime() {
        return returnDateTime;
    }

    /**
     * Sets the value of the returnDateTime property.
     * 
     * @param value
     *            allowed object is
     *            {@link DateTimeWindow }
     * 
     */
    public void setReturnDateTime(DateTimeWindow value) {
        this.returnDateTime = value;
    }

    /**
     * Gets the value of the pickupLocation property.
     * 
     * @return
     *         possible object is
     *         {@link Location }
     * 
     */
    public Location getPickupLocation() {
        return pickupLocation;
    }

    /**
     * Sets the value of the pickupLocation property.
     * 
     * @param value
     *            allowed object is
     *            {@link Location }
     * 
     */
    public void setPickupLocation(Location value) {
        this.pickupLocation = value;
    }

    /**
     * Gets the value of the returnLocation property.
     * 
     * @return
     *         possible object is
     *         {@link Location }
     * 
     */
    public Location getReturnLocation() {
        return returnLocation;
    }

    /**
     * Sets the value of the returnLocation property.
     * 
     * @param value
     *            allowed object is
     *            {@link Location }
     * 
     */
    public void setReturnLocation(Location value) {
        this.returnLocation = value;
    }

    /**
     * Gets the value of the serviceType property.
     * 
     * @return
     *         possible object is
     *         {@link CarHireServiceType }
     * 
     */
    public CarHireServiceType getServiceType() {
        return serviceType;
    }

    /**
     * Sets the value of the serviceType property.
     * 
     * @param value
     *            allowed object is
     *            {@link CarHireServiceType }
     * 
     */
    public void setServiceType(CarHireServiceType value) {
        this.serviceType = value;
    }

    /**
     * Gets the value of the vehicleType property.
     * 
     * @return
     *         possible object is
     *         {@link VehicleSpecification }
     * 
     */
    public VehicleSpecification getVehicleType() {
        return vehicleType;
    }

    /**
     * Sets the value of the vehicleType property.
     * 
     * @param value
     *            allowed object is
     *            {@link VehicleSpecification }
     * 
     */
    public void setVehicleType(VehicleSpecification value) {
        this.vehicleType = value;
    }

}
