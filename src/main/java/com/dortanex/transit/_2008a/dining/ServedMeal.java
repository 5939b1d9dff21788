/*
 * Service that describes a meal by name and a list of cuisines, both written after the inherited
 * service fields.
 */
package com.dortanex.transit._2008a.dining;

import com.dortanex.transit._2008a.Service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type ServedMeal.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServedMeal", propOrder = {"name", "cuisine"})
public class ServedMeal extends Service {

    protected String name;
    protected List<String> cuisine;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // Created on first call and never null. Each cuisine string is written as its own cuisine
    // element, in list order.
    public List<String> getCuisine() {
        if (cuisine == null) {
            cuisine = new ArrayList<String>();
        }
        return this.cuisine;
    }

}
