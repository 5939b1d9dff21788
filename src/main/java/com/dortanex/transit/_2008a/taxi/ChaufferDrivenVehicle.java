package com.dortanex.transit._2008a.taxi;

import com.dortanex.transit._2008a.vehicle.VehicleBasedTransit;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type ChaufferDrivenVehicle.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChaufferDrivenVehicle", propOrder = {})
public class ChaufferDrivenVehicle extends VehicleBasedTransit {


}
