/*
 * Holds an email address and an optional display name as a serializable JAXB-bound value. Static
 * helpers wrap plain address strings and test an address against a pattern, and toString renders
 * the usual display form with a quoted name and a bracketed address.
 */
package com.dortanex.communication.email;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "EmailAddress", namespace = "http://dortanex.com/communication/email")
@XmlRootElement(name = "emailAddress", namespace = "http://dortanex.com/communication/email")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class EmailAddress implements Serializable {

	private String recipientName;
	private String address;

	public EmailAddress() {
		super();
	}

	public EmailAddress(String addressText) {
		super();
		this.address = addressText;
	}

	public EmailAddress(String address, String recipientName) {
		super();
		this.address = address;
		this.recipientName = recipientName;
	}

	@XmlElement(name = "recipientName", namespace = "http://dortanex.com/communication/email")
	public String getRecipientName() {
		return recipientName;
	}

	public void setRecipientName(String recipientName) {
		this.recipientName = recipientName;
	}

	@XmlElement(name = "address", namespace = "http://dortanex.com/communication/email")
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Keeps the input iteration order, and each result has only an address with a null recipient
	 * name; a null input collection throws NullPointerException from the loop.
	 */
	public static Collection<EmailAddress> returnAsEmailAddressObjects(Collection<String> addressStrings) {
		Collection<EmailAddress> addressObjects = new ArrayList<EmailAddress>();
		for (String address : addressStrings) {
			addressObjects.add(new EmailAddress(address));
		}
		return addressObjects;
	}

	public static boolean isWellFormed(EmailAddress emailAddress) {
		if (emailAddress == null) {
			return false;
		}
		if ((emailAddress.getAddress() == null) || (emailAddress.getAddress().equals(""))) {
			return false;
		}
		// The local part is a word character or hyphen, optionally followed by more characters
		// that end in a word character; then come one or more dot-ended labels and two or more
		// letters, ignoring case. So the pieces a.b, mx. and org match, while a local part a. or a
		// last label c1 fails.
		String expression = "^[\\w\\-]([\\.\\w]*[\\w])?@([\\w\\-]+\\.)+[A-Z]{2,}$";
		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(emailAddress.getAddress());
		boolean matchFound = matcher.matches();
		if (!matchFound) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Null parts are skipped, so an empty object prints as an empty string, and name R with
		// address A gives "R"<A>.
		String string = "";
		if (this.getRecipientName() != null) {
			string += "\"" + this.getRecipientName() + "\"";
		}
		if (this.getAddress() != null) {
			string += "<" + this.getAddress() + ">";
		}
		return string;
	}
	

}
