/*
 * Abstract base for an email body holding a single content string. @XmlSeeAlso registers the plain
 * text and HTML subclasses, so JAXB can marshal and unmarshal whichever concrete kind a request
 * carries.
 */
package com.dortanex.communication.email;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Message", namespace = "http://dortanex.com/communication/email")
@XmlRootElement(name = "message", namespace = "http://dortanex.com/communication/email")
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlSeeAlso({ PlainTextMessage.class, HTMLMessage.class })
public abstract class Message implements Serializable {

	// May be null here; SendEmailRequest.isValidRequest rejects null content but accepts an empty
	// string.
	private String content;

	public Message() {
		super();
	}

	public Message(String content) {
		super();
		this.content = content;
	}

	@XmlElement(name = "content", namespace = "http://dortanex.com/communication/email")
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
