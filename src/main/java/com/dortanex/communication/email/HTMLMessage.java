/*
 * Marks message content as HTML; it adds nothing to Message but its own XML type and root element
 * name, which tells it apart from a plain text body when marshalled.
 */
package com.dortanex.communication.email;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "HtmlMessage", namespace = "http://dortanex.com/communication/email")
@XmlRootElement(name = "htmlMessage", namespace = "http://dortanex.com/communication/email")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class HTMLMessage extends Message {

	public HTMLMessage() {
		super();
	}

	public HTMLMessage(String content) {
		super(content);
	}

}
