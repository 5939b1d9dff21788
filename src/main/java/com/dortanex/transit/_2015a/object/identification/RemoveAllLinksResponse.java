package com.dortanex.transit._2015a.object.identification;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2015A schema type RemoveAllLinksResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemoveAllLinksResponse", propOrder = {})
public class RemoveAllLinksResponse {


}
