/*
 * A checked exception with no fields of its own, declared by EmailSender.sendEmail; its JAXB
 * annotations let it map to an XML fault type.
 */
package com.dortanex.communication.email;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "InvalidEmailException", namespace = "http://dortanex.com/communication/email")
@XmlRootElement(name = "invalidEmailException", namespace = "http://dortanex.com/communication/email")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class InvalidEmailException extends Exception {
}
