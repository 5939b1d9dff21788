/*
 * Local EJB view through which callers obtain the list of payment mechanisms.
 */
package com.dortanex.payment.mechanism;

import entity.PaymentMechanism;

import java.util.List;

import javax.ejb.Local;

@Local
public interface PaymentMechanisms {
    List<PaymentMechanism> retrievePaymentMechanisms();
}
