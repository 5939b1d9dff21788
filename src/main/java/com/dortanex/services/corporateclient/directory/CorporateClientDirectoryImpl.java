/*
 * SOAP endpoint, run as a stateless bean, that answers a corporate-client request by looking up
 * one merchant through the named query Merchants.findByURI. Only the first URI in the request is
 * used. The matching merchant's company name becomes the description of a single
 * CorporateClientInfo in the response. When no merchant matches, the method returns null instead
 * of a response.
 */
package com.dortanex.services.corporateclient.directory;

import com.dortanex.corporateclient.directory.CorporateClientInfo;
import com.dortanex.corporateclient.directory.CorporateClientInformationRequest;
import com.dortanex.corporateclient.directory.CorporateClientInformationResponse;
import com.dortanex.corporateclient.directory.servicesoap.CorporateClientDirectory;

import entity.Merchants;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

/**
 * Webservice endpoint that allows clients to retrieve information on a
 * corporate client by its URI.
 * 
 *
 */
@WebService(endpointInterface="com.dortanex.corporateclient.directory.servicesoap.CorporateClientDirectory", serviceName="CorporateClientDirectoryService", portName="SOAP", targetNamespace="http://dortanex.com/corporateclient/directory/servicesoap")
@Stateless
@Local(com.dortanex.corporateclient.directory.servicesoap.CorporateClientDirectory.class)
public class CorporateClientDirectoryImpl implements CorporateClientDirectory
{
	@PersistenceContext
	EntityManager entityManager;
	
	@Override
	public CorporateClientInformationResponse retrieveCorporateClientInformation (CorporateClientInformationRequest corporateClientInformationRequest)
	{
		Query queryToRetrieveCorporateInformation = entityManager.createNamedQuery ("Merchants.findByURI");
		// get(0) throws IndexOutOfBoundsException when the request's URI list is empty, and any
		// URIs after the first are ignored.
		queryToRetrieveCorporateInformation.setParameter (1, corporateClientInformationRequest.getUri().get(0));
		// No matching merchant gives null; getSingleResult throws NonUniqueResultException when
		// several match.
		Merchants corporateClient;
		try
		{
			corporateClient = ((Merchants)queryToRetrieveCorporateInformation.getSingleResult());
		}
		catch (NoResultException e)
		{
			corporateClient = null;
		}
		
		if (corporateClient == null)
			return null;
		
		CorporateClientInfo corporateClientInfo = new CorporateClientInfo ();
		// The company name is the only merchant field copied, so every other CorporateClientInfo
		// field stays unset.
		corporateClientInfo.setDescription(corporateClient.getCompany_name());
		
		CorporateClientInformationResponse response = new CorporateClientInformationResponse ();
		response.getCorporateClientInfo().add(corporateClientInfo);
		return response;
	}
}
