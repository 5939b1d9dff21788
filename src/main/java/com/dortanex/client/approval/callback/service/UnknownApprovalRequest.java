/*
 * Empty detail bean for the unknownApprovalRequest fault; only the element's presence carries
 * information.
 */
package com.dortanex.client.approval.callback.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnknownApprovalRequest")
public class UnknownApprovalRequest {

}
