/*
 * Converts a service-type assertion between a persistent entity and a transit object. The entity
 * stores the type as two strings, a local name and a namespace, while the transit object holds a
 * single javax.xml QName. toTransit joins the two parts into a QName, and toPersistence splits it
 * back into local part and namespace URI. A null destination means a new object is created;
 * otherwise the given one is filled and returned.
 */
package com.dortanex.policy.typecaster.impl;

import com.dortanex.policy.typecaster.TypeCastable;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;

import javax.xml.namespace.QName;

public class ServiceTypeAssertionTypeCasterImpl implements TypeCastable {

	@Override
	public Object toTransit(Object transitObjectDest, Object persistentObjectSrc)
			throws UnsupportedAssertionType {
		com.dortanex.transit._2008a.ServiceTypeAssertion transit = null;
		if(transitObjectDest == null){
			transit = new com.dortanex.transit._2008a.ServiceTypeAssertion();
		}else{
			transit = (com.dortanex.transit._2008a.ServiceTypeAssertion) transitObjectDest;
		}
		com.dortanex.policy.entity.ServiceTypeAssertion persistent = (com.dortanex.policy.entity.ServiceTypeAssertion)persistentObjectSrc;
		// QName takes the namespace first and the local part second; for example, namespace urn:x
		// and type Bus give {urn:x}Bus. A null local part makes the constructor throw
		// IllegalArgumentException, and a null namespace is stored as the no-namespace URI.
		transit.setServiceType(new QName(persistent.getServiceTypeNameSpace(), persistent.getServiceType()));
		return transit;
	}

	@Override
	public Object toPersistence(Object persistentObjectDest, Object transitObjectSrc)
			throws UnsupportedAssertionType {
		com.dortanex.policy.entity.ServiceTypeAssertion persistent = null;
		if(persistentObjectDest == null){
			persistent = new com.dortanex.policy.entity.ServiceTypeAssertion();
		}else{
			persistent = (com.dortanex.policy.entity.ServiceTypeAssertion) persistentObjectDest;
		}
		com.dortanex.transit._2008a.ServiceTypeAssertion transit = (com.dortanex.transit._2008a.ServiceTypeAssertion)transitObjectSrc;
		// getServiceType is read twice here, and a null QName on the transit object throws
		// NullPointerException.
		persistent.setServiceType(transit.getServiceType().getLocalPart());
		persistent.setServiceTypeNameSpace(transit.getServiceType().getNamespaceURI());
		return persistent;
	}

}
