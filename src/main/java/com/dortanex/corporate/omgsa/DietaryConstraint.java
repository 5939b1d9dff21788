package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DietaryConstraint.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="DietaryConstraint">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Vegetarian"/>
 *     &lt;enumeration value="Vegan"/>
 *     &lt;enumeration value="GlutenAllergy"/>
 *     &lt;enumeration value="NutAllergy"/>
 *     &lt;enumeration value="LactoseIntolerant"/>
 *     &lt;enumeration value="Halaal"/>
 *     &lt;enumeration value="Kosher"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "DietaryConstraint")
@XmlEnum
public enum DietaryConstraint {

    @XmlEnumValue("Vegetarian")
    VEGETARIAN("Vegetarian"),
    @XmlEnumValue("Vegan")
    VEGAN("Vegan"),
    @XmlEnumValue("GlutenAllergy")
    GLUTEN_ALLERGY("GlutenAllergy"),
    @XmlEnumValue("NutAllergy")
    NUT_ALLERGY("NutAllergy"),
    @XmlEnumValue("LactoseIntolerant")
    LACTOSE_INTOLERANT("LactoseIntolerant"),
    @XmlEnumValue("Halaal")
    HALAAL("Halaal"),
    @XmlEnumValue("Kosher")
    KOSHER("Kosher");
    private final String value;

    DietaryConstraint(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The lookup is exact and case-sensitive. "Halaal" yields HALAAL, but "HALAAL" or null throws
     * IllegalArgumentException.
     */
    public static DietaryConstraint fromValue(String v) {
        for (DietaryConstraint c: DietaryConstraint.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
