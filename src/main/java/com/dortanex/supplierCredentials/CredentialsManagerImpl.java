package com.dortanex.supplierCredentials;

import com.dortanex.transit._2008a.suppliers.credentialssoap.CredentialsManager;

import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * The supplier credentials manager that OSGIServicePublisher publishes to the booking brokers.
 * The contract declares no operations, so the bean holds none.
 */
@Stateless
@Local(CredentialsManager.class)
public class CredentialsManagerImpl implements CredentialsManager {
}
