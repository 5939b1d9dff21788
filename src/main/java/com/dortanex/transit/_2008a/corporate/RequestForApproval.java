package com.dortanex.transit._2008a.corporate;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type RequestForApproval.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestForApproval", propOrder = {})
public class RequestForApproval extends ApprovalAction {


}
