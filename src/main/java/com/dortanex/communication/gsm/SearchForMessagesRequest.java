package com.dortanex.communication.gsm;

import java.io.Serializable;

/**
 * Request of the short message service's searchForMessages operation.
 */
public class SearchForMessagesRequest implements Serializable {

    private static final long serialVersionUID = 1L;
}
