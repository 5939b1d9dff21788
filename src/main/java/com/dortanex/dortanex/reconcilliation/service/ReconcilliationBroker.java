package com.dortanex.dortanex.reconcilliation.service;

import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Port type of the reconciliation broker that ReconcilliationBrokerEndpoint hands out.
 */
@WebService(targetNamespace = "http://dortanex.com/dortanex/reconcilliation/service", name = "ReconcilliationBroker")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ReconcilliationBroker {
}
