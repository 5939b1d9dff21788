package com.dortanex.communication.gsm;

import java.io.Serializable;

/**
 * Response of the short message service's queryMessageStatus operation.
 */
public class QueryMessageStatusResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
