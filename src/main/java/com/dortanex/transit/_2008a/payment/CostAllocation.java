package com.dortanex.transit._2008a.payment;

import com.dortanex.transit._2008a.corporate.CompanyCostAllocation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Who bears the cost of a request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CostAllocation", propOrder = {})
@XmlSeeAlso({CompanyCostAllocation.class})
public abstract class CostAllocation {


}
