package com.dortanex.communication.gsm;

import java.io.Serializable;

/**
 * Request of the short message service's determineMessageCost operation.
 */
public class DetermineMessageCostRequest implements Serializable {

    private static final long serialVersionUID = 1L;
}
