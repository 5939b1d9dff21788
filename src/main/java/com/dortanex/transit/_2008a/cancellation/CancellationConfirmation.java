package com.dortanex.transit._2008a.cancellation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A supplier's confirmation that a booking is cancelled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CancellationConfirmation", propOrder = {})
public class CancellationConfirmation extends CancellationResult {

}
