/*
 * Pairs a numeric rating with the name of the scheme it is measured in, so the number's meaning
 * and range depend on that scheme.
 */
package com.dortanex.transit._2008a;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type Rating.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Rating", propOrder = {"ratingScheme", "rating"})
public class Rating {

    protected String ratingScheme;
    // Boxed Double, so null means no rating was given, distinct from zero.
    protected Double rating;

    public String getRatingScheme() {
        return ratingScheme;
    }

    public void setRatingScheme(String value) {
        this.ratingScheme = value;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double value) {
        this.rating = value;
    }

}
