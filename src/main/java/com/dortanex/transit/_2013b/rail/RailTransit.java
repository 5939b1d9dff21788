package com.dortanex.transit._2013b.rail;

import com.dortanex.transit._2008a.TransitService;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2013B schema type RailTransit.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RailTransit", propOrder = {})
public class RailTransit extends TransitService {


}
