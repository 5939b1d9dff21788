package com.dortanex.transit._2008a.flight;

import com.dortanex.transit._2008a.vehicle.Vehicle;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type Aircraft.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Aircraft", propOrder = {})
public class Aircraft extends Vehicle {


}
