package com.dortanex.communication.gsm.events;

import java.io.Serializable;

/**
 * An event of the short message service, sent from the OSGi container over JMS.
 */
public class ShortMessageEvent implements Serializable {

    private static final long serialVersionUID = 1L;
}
