package com.dortanex.communication.email;

import com.google.gag.annotation.remark.Hack;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.activation.DataHandler;
import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.ejb.Asynchronous;
import javax.ejb.Local;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.ejb.Timeout;
import javax.ejb.Timer;
import javax.ejb.TimerService;
import javax.inject.Inject;
import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.mail.BodyPart;
import javax.mail.Message.RecipientType;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;
import javax.naming.NamingException;

/**
 * Sends e-mails asynchronously. If a send attempt fails, the request is
 * stored in an EJB timer and retried every two minutes until its expiry
 * has been reached. Send failures are not reported back to the caller.
 */
@WebService(endpointInterface = "com.dortanex.communication.email.EmailSender")
@Stateless
@Local(EmailSender.class)
public class EmailSenderTimerBased implements EmailSender {
	@Resource	
	TimerService timerService;
	@Inject
	Session mailSession;

	@Hack("Don't try this at home, kids")
	EmailSenderTimerBased selfRef;
	@Resource	
    SessionContext sc;
	
	@Override
	@WebMethod
	public SendEmailResponse sendEmail(SendEmailRequest sendEmailRequest) throws InvalidEmailException {
		logger.fine("E-Mail validation currently disabled");

		Calendar expiry = Calendar.getInstance();
		// Expire e-mails by default after 24 hours
		expiry.add(Calendar.DAY_OF_MONTH, 1 );

		// Call through the container proxy so the @Asynchronous annotation takes effect
		selfRef.initiateMailSend(new AsyncEmailSendRequest(sendEmailRequest, expiry));
		logger.finer("Scheduled asynchronous mail send");
		
		return new SendEmailResponse();
	}

	/**
	 * Attempts to send the e-mail and schedules a retry timer if sending
	 * fails before the expiry has been reached.
	 */
	@Asynchronous
	public void initiateMailSend(AsyncEmailSendRequest asyncRequest) {
		try {
			sendJavaMail(asyncRequest.getSendEmailRequest());
		} catch (InvalidEmailException e) {
			logger.severe("E-Mail rejected because it is invalid (will not be re-sent)" +
					": " + asyncRequest.getSendEmailRequest() + ": " + e.toString());
		} catch (Exception e) {
			Calendar now = Calendar.getInstance();

			if (now.compareTo(asyncRequest.getExpiry()) > 0) {
				logger.severe("Failed to send mail, and expiry has been reached (will not re-try): " +
						asyncRequest.getSendEmailRequest());
			} else {
				long twoMinutes = 1000L * 60 * 2;
				
				// Send failure, so schedule the e-mail to be sent again later
				logger.log(Level.WARNING,
						"Failed to send e-mail (will retry every " + twoMinutes + "ms until " +
								DateFormat.getDateTimeInstance().format(asyncRequest.getExpiry().getTime()) + "): " +
								asyncRequest.getSendEmailRequest(), e);

				// Retry every 2 minutes
				timerService.createTimer(twoMinutes, asyncRequest);
			}
		}
	}

	/**
	 * Invoked by the EJB Timer service to retry a failed send.
	 */
	@Timeout
	public void retryFailedSend(Timer timer) {
		AsyncEmailSendRequest asyncRequest = (AsyncEmailSendRequest) timer.getInfo();
		try {
			sendJavaMail(asyncRequest.getSendEmailRequest());
		} catch (InvalidEmailException e) {
			logger.severe("E-Mail rejected because it is invalid (will not be re-sent)" +
					": " + asyncRequest.getSendEmailRequest() + ": " + e.toString());
		} catch (Exception e) {
			Calendar now = Calendar.getInstance();

			if (now.compareTo(asyncRequest.getExpiry()) > 0) {
				logger.severe("Failed to send mail, and expiry has been reached (will not re-try): " +
						asyncRequest.getSendEmailRequest());
			} else {
				long twoMinutes = 1000L * 60 * 2;
				
				logger.warning("Failed to send e-mail (will retry every " + twoMinutes + "ms until " +
						DateFormat.getDateTimeInstance().format(asyncRequest.getExpiry().getTime()) + "): " +
						asyncRequest.getSendEmailRequest() +
						": " + e.toString());

				// Retry every 2 minutes
				timerService.createTimer(twoMinutes, asyncRequest);
			}
		}
	}
	
	/**
	 * Sends the e-mail through the injected mail session. Errors while
	 * building or sending the message are logged and passed on, so that the
	 * caller schedules a retry.
	 * 
	 * @param sendEmailRequest
	 * @throws MessagingException
	 * @throws NamingException 
	 */
	private void sendJavaMail(SendEmailRequest sendEmailRequest)
			throws MessagingException, NamingException, InvalidEmailException {
		logger.info("Attempting to send: " + sendEmailRequest);		
		
		try {
			  //Create a default MimeMessage object.
			  MimeMessage email = new MimeMessage(mailSession);
			  MimeMultipart multipart = new MimeMultipart();
			  BodyPart message = new MimeBodyPart();
			  
			  if(sendEmailRequest.getMessage() instanceof HTMLMessage) {
				  if (sendEmailRequest.getMessage() != null) {
					  //If the message is HTML use the text/html content type					  
					 message.setContent(sendEmailRequest.getMessage().getContent(), "text/html");
				  }
			  } else {
				  if (sendEmailRequest.getMessage() != null) {
					  message.setContent(sendEmailRequest.getMessage().getContent(), "text/plain");
				  }
			  }
			  
			  multipart.addBodyPart(message);
			  
			  //Check if any attachments are required and add them to the list of Body Parts
			  if(sendEmailRequest.getAttachments() != null && !sendEmailRequest.getAttachments().isEmpty()) {
				  for (Attachment attachment : sendEmailRequest.getAttachments()) {
					  ByteArrayDataSource ds = new ByteArrayDataSource(attachment.getData(), attachment.getMimeType());					  
					  BodyPart part = new MimeBodyPart();
					  part.setDataHandler( new DataHandler( ds ) );
				      part.setFileName( attachment.getFileName() );
					  multipart.addBodyPart(part);
				  }
			  }
			  
			  //Set the message body i.e the Multipart message body
			  email.setContent(multipart);
			  email.setSubject(sendEmailRequest.getSubject());
			  
			  //Set the From and recipient addresses
			  if(sendEmailRequest.getFrom() != null) {
				  email.setFrom(new InternetAddress(sendEmailRequest.getFrom().getAddress()));					
			  }
			  
			  for (EmailAddress address : sendEmailRequest.getToRecipients()) {
				  if(address != null) {
					  email.addRecipient(RecipientType.TO, new InternetAddress(address.getAddress()));
				  }
			  }

			  if (sendEmailRequest.getCcRecipients() != null && !sendEmailRequest.getCcRecipients().isEmpty()) {			  
				  for (EmailAddress address : sendEmailRequest.getCcRecipients()) {
					  if(address != null) {
						  email.addRecipient(RecipientType.CC, new InternetAddress(address.getAddress()));
					  }
				  }
			  }
			  
			  if (sendEmailRequest.getBccRecipients() != null && !sendEmailRequest.getBccRecipients().isEmpty()) {				  
				  for (EmailAddress address : sendEmailRequest.getBccRecipients()) {
					  if(address != null) {
						  email.addRecipient(RecipientType.BCC, new InternetAddress(address.getAddress()));				  
					  }
				  }
			  }
			  
			  //Send the e-mail
			  Transport.send(email);
			} catch (Exception e) {
				logger.log(Level.SEVERE,"Error sending the email.",e);
				throw e;
			}
		logger.info("Successfully sent: " + sendEmailRequest);
	}

	/**
	 * Serializable holder for a send request and its expiry, passed to the
	 * asynchronous call and stored as timer info for retries.
	 */
	public static class AsyncEmailSendRequest implements Serializable {
		private SendEmailRequest sendEmailRequest;
		private Calendar expiry;
		
		public AsyncEmailSendRequest() {
			
		}

		public AsyncEmailSendRequest(SendEmailRequest sendEmailRequest,
				Calendar expiry) {
			setSendEmailRequest(sendEmailRequest);
			setExpiry(expiry);
		}

		public SendEmailRequest getSendEmailRequest() {
			return sendEmailRequest;
		}

		public void setSendEmailRequest(SendEmailRequest sendEmailRequest) {
			this.sendEmailRequest = sendEmailRequest;
		}

		public Calendar getExpiry() {
			return expiry;
		}

		public void setExpiry(Calendar expiry) {
			this.expiry = expiry;
		}
	}
	
	/**
	 * Connects this object to itself, but goes through the proxy so
	 * asynchronous methods will run correctly.
	 */
	@PostConstruct
	public void init() {
		selfRef = sc.getBusinessObject(EmailSenderTimerBased.class);
	}
	
	private static final Logger logger = Logger
			.getLogger(EmailSenderTimerBased.class.getName());
}
