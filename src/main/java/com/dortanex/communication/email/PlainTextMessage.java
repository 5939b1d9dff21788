/*
 * Marks message content as plain text; it adds nothing to Message but its own XML type and root
 * element name, which tells it apart from an HTML body when marshalled.
 */
package com.dortanex.communication.email;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PlainTextMessage", namespace = "http://dortanex.com/communication/email")
@XmlRootElement(name = "plainTextMessage", namespace = "http://dortanex.com/communication/email")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class PlainTextMessage extends Message {

	public PlainTextMessage() {
		super();
	}

	public PlainTextMessage(String content) {
		super(content);
	}

}
