package com.dortanex.xml.ws.confabulation.handlers.logging;

import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.ws.handler.LogicalHandler;
import javax.xml.ws.handler.LogicalMessageContext;
import javax.xml.ws.handler.MessageContext;

import com.dortanex.xml.ws.confabulation.Direction;

/**
 * Logs the payloads of the web service messages, faults included, that pass in the direction
 * given.
 */
public class LogMessage implements LogicalHandler<LogicalMessageContext> {

	private static final Logger logger = Logger.getLogger(LogMessage.class.getName());

	private final Direction direction;

	public LogMessage(Direction direction) {
		this.direction = direction;
	}

	@Override
	public boolean handleMessage(LogicalMessageContext context) {
		log(context);
		return true;
	}

	@Override
	public boolean handleFault(LogicalMessageContext context) {
		log(context);
		return true;
	}

	@Override
	public void close(MessageContext context) {
	}

	private void log(LogicalMessageContext context) {
		boolean outbound = Boolean.TRUE.equals(context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY));
		if (!direction.includes(outbound) || !logger.isLoggable(Level.INFO)) {
			return;
		}
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter payload = new StringWriter();
			transformer.transform(context.getMessage().getPayload(), new StreamResult(payload));
			logger.info((outbound ? "Outbound" : "Inbound") + " message payload: " + payload);
		} catch (Exception e) {
			logger.log(Level.WARNING, "Unable to log the " + (outbound ? "outbound" : "inbound") + " message payload", e);
		}
	}
}
