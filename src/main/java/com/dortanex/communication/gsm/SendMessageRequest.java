package com.dortanex.communication.gsm;

import java.io.Serializable;

/**
 * Request of the short message service's sendMessage operation.
 */
public class SendMessageRequest implements Serializable {

    private static final long serialVersionUID = 1L;
}
