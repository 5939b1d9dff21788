package com.dortanex.transit._2008a.corporate;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type Approval.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Approval", propOrder = {})
public class Approval extends ApprovalAction {


}
