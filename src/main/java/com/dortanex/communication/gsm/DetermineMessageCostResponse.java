package com.dortanex.communication.gsm;

import java.io.Serializable;

/**
 * Response of the short message service's determineMessageCost operation.
 */
public class DetermineMessageCostResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
