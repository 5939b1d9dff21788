/*
 * Empty JAXB type for the check-in reply; with no fields it marshals to an element with no
 * content.
 */
package com.dortanex.vouchers;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name ="CheckInVoucherResponse")

public class CheckInVoucherResponse
    implements Serializable
{


}
