/*
 * An empty JAXB-bound result for sendEmail with no fields, so a successful call yields only an
 * empty element; the declared failure is InvalidEmailException.
 */
package com.dortanex.communication.email;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SendEmailResponse", namespace = "http://dortanex.com/communication/email")
@XmlRootElement(name = "sendEmailResponse", namespace = "http://dortanex.com/communication/email")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class SendEmailResponse {

}
