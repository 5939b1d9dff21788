package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CarHireServiceType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="CarHireServiceType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="SelfDriven"/>
 *     &lt;enumeration value="ChauffeurDriven"/>
 *     &lt;enumeration value="Shuttle"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "CarHireServiceType")
@XmlEnum
public enum CarHireServiceType {

    @XmlEnumValue("SelfDriven")
    SELF_DRIVEN("SelfDriven"),
    @XmlEnumValue("ChauffeurDriven")
    CHAUFFEUR_DRIVEN("ChauffeurDriven"),
    @XmlEnumValue("Shuttle")
    SHUTTLE("Shuttle");
    private final String value;

    CarHireServiceType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching uses the XML string, such as "SelfDriven", not the constant name SELF_DRIVEN, and
     * it is case-sensitive.
     */
    public static CarHireServiceType fromValue(String v) {
        for (CarHireServiceType c: CarHireServiceType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Both null and unknown input end here. The exception message is the rejected input.
        throw new IllegalArgumentException(v);
    }

}
