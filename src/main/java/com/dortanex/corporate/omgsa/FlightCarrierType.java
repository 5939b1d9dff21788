package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FlightCarrierType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="FlightCarrierType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="LowCost"/>
 *     &lt;enumeration value="FullFare"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "FlightCarrierType")
@XmlEnum
public enum FlightCarrierType {

    @XmlEnumValue("LowCost")
    LOW_COST("LowCost"),
    @XmlEnumValue("FullFare")
    FULL_FARE("FullFare");
    private final String value;

    FlightCarrierType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The lookup matches the XML string, such as "LowCost", not LOW_COST. Unknown input or null
     * throws IllegalArgumentException.
     */
    public static FlightCarrierType fromValue(String v) {
        for (FlightCarrierType c: FlightCarrierType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
