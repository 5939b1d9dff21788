/*
 * Stateless session bean that loads every PaymentMechanism through the named query
 * PaymentMechanism.findAll. It returns only those whose URI is non-empty, copying the kept ones
 * into a new list and leaving the query result itself unchanged.
 */
package com.dortanex.payment.mechanism.impl;

import com.dortanex.payment.mechanism.PaymentMechanisms;

import entity.PaymentMechanism;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
@Local(PaymentMechanisms.class)
public class PaymentMechanismImpl implements PaymentMechanisms {
    @PersistenceContext
    EntityManager entityManager;

    @Override
    public List<PaymentMechanism> retrievePaymentMechanisms() {
        // The named query must be declared on the entity, or createNamedQuery fails; the container
        // injects entityManager before any call reaches here.
        Query queryToRunToPaymentMechanism=entityManager.createNamedQuery("PaymentMechanism.findAll");
        List<PaymentMechanism> retrievedPaymentMechanismList=queryToRunToPaymentMechanism.getResultList();
        List<PaymentMechanism> modifiedPaymentMechanismList=new ArrayList<>();
        for(PaymentMechanism paymentMechanism:retrievedPaymentMechanismList){
            // Both a null URI and the empty string exclude a mechanism. A URI of only spaces still
            // passes, since the value is not trimmed.
            if(paymentMechanism.getUri()!=null && !paymentMechanism.getUri().equals(""))
                modifiedPaymentMechanismList.add(paymentMechanism);
        }
        return modifiedPaymentMechanismList;
    }
}
