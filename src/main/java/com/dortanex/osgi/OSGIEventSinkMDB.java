/*
 * Receives queued JMS object messages and re-fires each payload as a local CDI ShortMessageEvent.
 * onMessage casts the message and its payload and fires it through the injected Event; on any
 * failure it logs at SEVERE and rethrows the error wrapped in an EJBException.
 */
package com.dortanex.osgi;

import com.dortanex.communication.gsm.events.ShortMessageEvent;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.ActivationConfigProperty;
import javax.ejb.EJBException;
import javax.ejb.MessageDriven;
import javax.enterprise.event.Event;
import javax.inject.Inject;
import javax.inject.Named;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

/**
 * Receiver of JMS messages sent from the OSGi container: 
 * converts those to local CDI events.
 * 
 */
@Named("messenger")
@MessageDriven(name = "OSGIEventSinkMDB", activationConfig = {
		@ActivationConfigProperty(propertyName = "destinationType",
			propertyValue = "javax.jms.Queue"),
		@ActivationConfigProperty(propertyName = "destination",
			propertyValue = "queue/OSGIEventSinkMDB"),
		@ActivationConfigProperty(propertyName = "acknowledgeMode",
			propertyValue = "Auto-acknowledge") })

public class OSGIEventSinkMDB implements MessageListener {
	@Inject
	Event<ShortMessageEvent> events;
	
	public void onMessage(Message msg) {
		try {
			log.fine("OSGI Event Sink creating CDI event.");

			// A message that is not an ObjectMessage, or a payload of another type, fails a cast
			// here, and the catch below handles it like any other error.
			ObjectMessage o = (ObjectMessage) msg;
			events.fire((ShortMessageEvent) o.getObject());
		} catch (Exception e) {
			log.log(Level.SEVERE, e.getMessage(), e);
			throw new EJBException(e);
		}
	}

	private static final Logger log = Logger.getLogger(OSGIEventSinkMDB.class.getName());
}
