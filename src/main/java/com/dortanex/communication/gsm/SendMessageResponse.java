package com.dortanex.communication.gsm;

import java.io.Serializable;

/**
 * Response of the short message service's sendMessage operation.
 */
public class SendMessageResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
