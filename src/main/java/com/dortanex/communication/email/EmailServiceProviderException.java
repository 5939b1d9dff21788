/*
 * Checked exception with no members of its own, whose JAXB annotations give its XML type and root
 * element names in the email namespace and bind it through properties.
 */
package com.dortanex.communication.email;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "EmailServiceProviderException", 
namespace = "http://dortanex.com/communication/email")
@XmlRootElement(name = "emailServiceProviderException", 
namespace = "http://dortanex.com/communication/email")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class EmailServiceProviderException extends Exception {

}
