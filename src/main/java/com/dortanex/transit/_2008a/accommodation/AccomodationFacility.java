package com.dortanex.transit._2008a.accommodation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * A facility of an accommodation that a booking takes, such as a room.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccomodationFacility", propOrder = {})
@XmlSeeAlso({Room.class})
public abstract class AccomodationFacility {


}
