package com.dortanex.communication.gsm;

import java.io.Serializable;

/**
 * Response of the short message service's getMessageReply operation.
 */
public class GetMessageReplyResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
