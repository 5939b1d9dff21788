/*
 * A serializable JAXB-bound request carrying the subject, body, sender, to/cc/bcc recipient
 * collections and attachments, set through plain getters and setters. isValidRequest is its one
 * piece of logic: it walks these fields in a fixed order, returns false at the first rule broken,
 * and returns true only if every rule passes. toString gives a short log line with the sender, the
 * to list and the subject.
 */
package com.dortanex.communication.email;

import java.io.Serializable;
import java.util.Collection;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.log4j.Logger;

@XmlType(name = "SendEmailRequest", namespace = "http://dortanex.com/communication/email")
@XmlRootElement(name = "sendEmailRequest", namespace = "http://dortanex.com/communication/email")
@XmlAccessorType(XmlAccessType.PROPERTY)
public class SendEmailRequest implements Serializable {

  public static final long serialVersionUID = 1L;

  private String subject;

  private Message message;

  private EmailAddress from;

  /**
   * Marshalled under the element name recipients rather than toRecipients, so XML from other
   * clients must use that name.
   */
  private Collection<EmailAddress> toRecipients;

  /**
   * Cc and bcc are optional: a null or empty collection passes validation.
   */
  private Collection<EmailAddress> ccRecipients;

  private Collection<EmailAddress> bccRecipients;

  /**
   * To pass validation, each entry needs a non-empty MIME type, a non-empty file name and at least
   * one byte of data.
   */
  private Collection<Attachment> attachments;

  /**
   * @return Returns the subject.
   */
  @XmlElement(name = "subject", namespace = "http://dortanex.com/communication/email")
  public String getSubject() {
    return this.subject;
  }

  /**
   * @param subject
   *          The subject to set.
   */
  public void setSubject(String subject) {
    this.subject = subject;
  }

  /**
   * @return Returns the message.
   */
  @XmlElement(name = "message", namespace = "http://dortanex.com/communication/email")
  public Message getMessage() {
    return this.message;
  }

  /**
   * @param message
   *          The message to set.
   */
  public void setMessage(Message message) {
    this.message = message;
  }

  /**
   * @return Returns the from.
   */
  @XmlElement(name = "from", namespace = "http://dortanex.com/communication/email")
  public EmailAddress getFrom() {
    return this.from;
  }

  /**
   * @param from
   *          The from to set.
   */
  public void setFrom(EmailAddress from) {
    this.from = from;
  }

  /**
   * @return Returns the toRecipients.
   */
  @XmlElement(name = "recipients", namespace = "http://dortanex.com/communication/email")
  public Collection<EmailAddress> getToRecipients() {
    return this.toRecipients;
  }

  /**
   * @param toRecipients
   *          The toRecipients to set.
   */
  public void setToRecipients(Collection<EmailAddress> toRecipients) {
    this.toRecipients = toRecipients;
  }

  /**
   * @return Returns the ccRecipients.
   */
  @XmlElement(name = "ccRecipients", namespace = "http://dortanex.com/communication/email")
  public Collection<EmailAddress> getCcRecipients() {
    return this.ccRecipients;
  }

  /**
   * @param ccRecipients
   *          The ccRecipients to set.
   */
  public void setCcRecipients(Collection<EmailAddress> ccRecipients) {
    this.ccRecipients = ccRecipients;
  }

  /**
   * @return Returns the bccRecipients.
   */
  @XmlElement(name = "bccRecipients", namespace = "http://dortanex.com/communication/email")
  public Collection<EmailAddress> getBccRecipients() {
    return this.bccRecipients;
  }

  /**
   * @param bccRecipients
   *          The bccRecipients to set.
   */
  public void setBccRecipients(Collection<EmailAddress> bccRecipients) {
    this.bccRecipients = bccRecipients;
  }

  /**
   * @return Returns the attachments.
   */
  @XmlElement(name = "attachments", namespace = "http://dortanex.com/communication/email")
  public Collection<Attachment> getAttachments() {
    return this.attachments;
  }

  /**
   * @param attachments
   *          The attachments to set.
   */
  public void setAttachments(Collection<Attachment> attachments) {
    this.attachments = attachments;
  }

  /**
   * Requires a non-null request, because its getters are called without a check. No reason is
   * reported, so callers learn only that some rule failed.
   */
  public static boolean isValidRequest(SendEmailRequest sendEmailRequest) {
    Logger.getLogger(SendEmailRequest.class);
    // check subject and email address(es)
    if ((sendEmailRequest.getSubject() == null) || (sendEmailRequest.getSubject().equals(""))) {
      return false;
    }
    // A missing sender fails here too, since isWellFormed returns false for a null EmailAddress or
    // for a null or empty address.
    if (!EmailAddress.isWellFormed(sendEmailRequest.getFrom())) {
      return false;
    }
    // Unlike cc and bcc, at least one to recipient is required; a null element inside the
    // collection is rejected by isWellFormed rather than thrown.
    if (sendEmailRequest.getToRecipients() == null || sendEmailRequest.getToRecipients().isEmpty()) {
      return false;
    }
    for (EmailAddress recipientAddress : sendEmailRequest.getToRecipients()) {
      if (!EmailAddress.isWellFormed(recipientAddress)) {
        return false;
      }
    }
    // The isEmpty guard only skips an empty loop, and a null list counts as no recipients.
    if ((sendEmailRequest.getCcRecipients() != null) && (!sendEmailRequest.getCcRecipients().isEmpty())) {
      for (EmailAddress recipientAddress : sendEmailRequest.getCcRecipients()) {
        if (!EmailAddress.isWellFormed(recipientAddress)) {
          return false;
        }
      }
    }
    if ((sendEmailRequest.getBccRecipients() != null) && (!sendEmailRequest.getBccRecipients().isEmpty())) {
      for (EmailAddress recipientAddress : sendEmailRequest.getBccRecipients()) {
        if (!EmailAddress.isWellFormed(recipientAddress)) {
          return false;
        }
      }
    }
    // check message
    if (sendEmailRequest.getMessage() == null) {
      return false;
    }
    // Only null content fails; an empty string passes, and the message subtype, plain text or
    // HTML, is not checked.
    if (sendEmailRequest.getMessage().getContent() == null) {
      return false;
    }
    // check attachment(s)
    if ((sendEmailRequest.getAttachments() != null) && (!sendEmailRequest.getAttachments().isEmpty())) {
      // Attachment entries are dereferenced without a null check, so a null element in the list
      // throws NullPointerException instead of returning false.
      for (Attachment attachment : sendEmailRequest.getAttachments()) {
        if ((attachment.getMimeType() == null) || (attachment.getMimeType().equals(""))) {
          return false;
        }

        if ((attachment.getFileName() == null) || (attachment.getFileName().equals(""))) {
          return false;
        }

        // A zero-length data array is treated the same as missing data.
        if ((attachment.getData() == null) || (attachment.getData().length < 1)) {
          return false;
        }

      }
    }
    return true;
  }

  @Override
  public String toString() {
    // Relies on EmailAddress.toString and the collection's own toString, so a sender with name R
    // and address A prints as from="R"<A>; cc, bcc, message and attachments are left out.
    return "Mail request: from=" + this.getFrom() + ", to=" + this.getToRecipients() + ",subject=" + this.getSubject();
  }
	
	

}
