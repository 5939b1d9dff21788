/*
 * Empty payload for the preCondition2NotMet fault, so the fault element carries no child content.
 */
package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PreCondition2NotMet")
public class PreCondition2NotMet {


}
