/*
 * Describes a flight as vehicle-based transit with a number and three repeatable parts: seat
 * configurations, arranged services and outsourced providers, marshalled in that order after the
 * inherited content. The lists have no setters. Each getter builds an empty ArrayList the first
 * time it finds null and returns that same list, so callers fill it in place.
 */
package com.dortanex.transit._2008a.flight;

import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.ServiceProvider;
import com.dortanex.transit._2008a.vehicle.VehicleBasedTransit;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type Flight.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Flight", propOrder = {"number", "seat", "serviceArrangement", "outsourcedServiceProvider"})
public class Flight extends VehicleBasedTransit {

    protected String number;
    protected List<SeatConfiguration> seat;
    protected List<Service> serviceArrangement;
    protected List<ServiceProvider> outsourcedServiceProvider;

    public String getNumber() {
        return number;
    }

    public void setNumber(String value) {
        this.number = value;
    }

    // A list that has never been read stays null and so writes no seat elements; calling the
    // getter turns it into an empty list without adding anything.
    public List<SeatConfiguration> getSeat() {
        if (seat == null) {
            seat = new ArrayList<SeatConfiguration>();
        }
        return this.seat;
    }

    public List<Service> getServiceArrangement() {
        if (serviceArrangement == null) {
            serviceArrangement = new ArrayList<Service>();
        }
        return this.serviceArrangement;
    }

    public List<ServiceProvider> getOutsourcedServiceProvider() {
        if (outsourcedServiceProvider == null) {
            outsourcedServiceProvider = new ArrayList<ServiceProvider>();
        }
        return this.outsourcedServiceProvider;
    }

}
