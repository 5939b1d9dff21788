/*
 * Builds a JavaMail Session for CDI injection from the JVM system properties, adding an
 * Authenticator that supplies SMTP credentials only when the auth property is enabled.
 */
package com.dortanex.communication.email;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Produces;
import javax.inject.Named;
import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;

import org.apache.log4j.Logger;

@ApplicationScoped
/**
 *  This class produces a Mail Session object 
 */
public class MailSessionProducer {
	
	/**
	 *  Produces a named mail session configured from the system properties.
	 */
	@Produces
	@Named
	public Session getDefaultMailSession() {
		logger.debug("Creating new mail session");		
		// Only the exact string "true" turns authentication on; an unset property gives null, so
		// the equals call yields false.
		boolean doAuthentication = ("true".equals(System.getProperty("mail.smtp.auth")));

		if (doAuthentication) {
			logger.debug("Mail session will perform SMTP authentication with provided user/password");
			//Setup Mail Session with authentication details
			return Session.getInstance(System.getProperties(), 
				new Authenticator() {
			        // Credentials are read from system properties each time the connection
			        // authenticates, not when the session is built, so later property changes take
			        // effect.
			        protected PasswordAuthentication getPasswordAuthentication() {
			        	logger.debug("Authenticating SMTP connection with username/password: " + System.getProperty("mail.smtp.user"));			        	
			        	return new PasswordAuthentication(System.getProperty("mail.smtp.user"), 
	        		                                         System.getProperty("mail.smtp.password"));
			        }
			    });
		} else {
			logger.debug("Mail session will not perform SMTP authentication");
			
			// Setup mail session without authentication
			return Session.getInstance(System.getProperties(), null);
		}
	}
	
	/**
	 * Log4j logger held per instance and also used by the anonymous Authenticator through the
	 * enclosing instance.
	 */
	private final Logger logger = Logger.getLogger(MailSessionProducer.class);
}
