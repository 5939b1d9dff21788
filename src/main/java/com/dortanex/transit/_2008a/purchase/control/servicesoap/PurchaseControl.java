package com.dortanex.transit._2008a.purchase.control.servicesoap;

import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * SOAP contract of the purchase control supplier, reached as a client proxy through
 * ExternalServiceProducer. The project calls none of its operations, so none are declared here.
 */
@WebService(targetNamespace = "http://dortanex.com/transIT/2008A/purchase/control/service", name = "PurchaseControl")
@XmlSeeAlso({com.dortanex.transit._2008a.purchase.control.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface PurchaseControl {
}
