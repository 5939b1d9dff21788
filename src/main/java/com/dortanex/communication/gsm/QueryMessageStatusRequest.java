package com.dortanex.communication.gsm;

import java.io.Serializable;

/**
 * Request of the short message service's queryMessageStatus operation.
 */
public class QueryMessageStatusRequest implements Serializable {

    private static final long serialVersionUID = 1L;
}
