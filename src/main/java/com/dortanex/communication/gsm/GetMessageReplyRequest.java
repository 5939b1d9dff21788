package com.dortanex.communication.gsm;

import java.io.Serializable;

/**
 * Request of the short message service's getMessageReply operation.
 */
public class GetMessageReplyRequest implements Serializable {

    private static final long serialVersionUID = 1L;
}
