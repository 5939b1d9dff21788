/*
 * Holds two repeatable preference lists, dietary constraints and preferred seating positions, for
 * XML binding. There are no setters. Each getter creates its list on first call and returns the
 * live list, so callers fill it through get…().add(…) and JAXB fills the same fields directly.
 */
package com.dortanex.corporate.omgsa;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TravelPreferences", propOrder = {
        "dietaryConstraint",
        "preferredSeatingPosition"
})
public class TravelPreferences {

    protected List<DietaryConstraint> dietaryConstraint;
    protected List<RelativeSeatPosition> preferredSeatingPosition;

    public List<DietaryConstraint> getDietaryConstraint() {
        // The list is created on first access, so the getter never returns null even when no
        // elements were unmarshalled.
        if (dietaryConstraint == null) {
            dietaryConstraint = new ArrayList<DietaryConstraint>();
        }
        return this.dietaryConstraint;
    }

    public List<RelativeSeatPosition> getPreferredSeatingPosition() {
        if (preferredSeatingPosition == null) {
            preferredSeatingPosition = new ArrayList<RelativeSeatPosition>();
        }
        return this.preferredSeatingPosition;
    }

}
