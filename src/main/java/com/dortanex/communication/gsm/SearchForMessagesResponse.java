package com.dortanex.communication.gsm;

import java.io.Serializable;

/**
 * Response of the short message service's searchForMessages operation.
 */
public class SearchForMessagesResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
