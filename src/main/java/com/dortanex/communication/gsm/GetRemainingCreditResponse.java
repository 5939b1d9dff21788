package com.dortanex.communication.gsm;

import java.io.Serializable;

/**
 * Response of the short message service's getRemainingCredit operation.
 */
public class GetRemainingCreditResponse implements Serializable {

    private static final long serialVersionUID = 1L;
}
