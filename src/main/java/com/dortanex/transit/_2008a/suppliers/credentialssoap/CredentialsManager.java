package com.dortanex.transit._2008a.suppliers.credentialssoap;

import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * SOAP contract of the supplier credentials manager, which OSGIServicePublisher publishes to the
 * OSGi booking brokers. The project calls none of its operations, so none are declared here.
 */
@WebService(targetNamespace = "http://dortanex.com/transIT/2008A/suppliers/credentialssoap", name = "CredentialsManager")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface CredentialsManager {
}
