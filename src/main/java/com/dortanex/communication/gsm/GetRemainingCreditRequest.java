package com.dortanex.communication.gsm;

import java.io.Serializable;

/**
 * Request of the short message service's getRemainingCredit operation.
 */
public class GetRemainingCreditRequest implements Serializable {

    private static final long serialVersionUID = 1L;
}
