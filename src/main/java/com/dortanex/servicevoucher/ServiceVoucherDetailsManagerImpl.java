/*
 * Stateless bean that reads and writes voucher details entities through an injected entity
 * manager. A read looks the entity up by the request's company id and wraps it in a response, or
 * returns null when no row exists. A save looks up the same kind of entity by the DTO's company
 * id, creates one if absent, copies every DTO field onto it and merges it.
 */
package com.dortanex.servicevoucher;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

@Stateless
@Local(ServiceVoucherDetailsManager.class)
public class ServiceVoucherDetailsManagerImpl implements
		ServiceVoucherDetailsManager {

	Logger logger = Logger.getLogger(ServiceVoucherDetailsManagerImpl.class);

	@PersistenceContext
	EntityManager entityManager;

	@Override
	public ServiceVoucherDetailsResponse retrieveVoucherDetails(ServiceVoucherDetailsRequest voucherDetailsRequest) {
		// The request must carry a company id, as built by its Long constructor; a missing row
		// yields null rather than an empty response.
		ServiceVoucherDetails voucherDetails = entityManager.find(ServiceVoucherDetails.class, voucherDetailsRequest.getCompanyId());
		if(voucherDetails == null)
			return null;
		
		return new ServiceVoucherDetailsResponse(voucherDetails);
	}
	
	@Override
	public void persistVoucherDetails(ServiceVoucherDetailsRequest voucherDetailsRequest) {
		// The key here comes from the DTO, not from the request's own company id, so a save
		// request must carry a DTO.
		ServiceVoucherDetails voucherDetails = entityManager.find(ServiceVoucherDetails.class, voucherDetailsRequest.getVoucherDetailsDTO().getCompanyId());
		if(voucherDetails == null)
			voucherDetails = new ServiceVoucherDetails();


		
		// The company id is stored as merchantId, matching the Long attribute in the metamodel.
		voucherDetails.setMerchantId(voucherDetailsRequest.getVoucherDetailsDTO().getCompanyId());
		// Each stored field is replaced by the DTO's value, so a save overwrites the whole record
		// rather than only changed fields.
		voucherDetails.setAddress1(voucherDetailsRequest.getVoucherDetailsDTO().getAddress1());
		voucherDetails.setAddress2(voucherDetailsRequest.getVoucherDetailsDTO().getAddress2());
        voucherDetails.setCity(voucherDetailsRequest.getVoucherDetailsDTO().getCity());
        voucherDetails.setEmail(voucherDetailsRequest.getVoucherDetailsDTO().getEmail());
        voucherDetails.setFaxNumber(voucherDetailsRequest.getVoucherDetailsDTO().getFaxNumber());
        voucherDetails.setTelephone(voucherDetailsRequest.getVoucherDetailsDTO().getTelephone());
        voucherDetails.setInvoiceAddress(voucherDetailsRequest.getVoucherDetailsDTO().getInvoiceAddress());
        voucherDetails.setInvoiceDetails(voucherDetailsRequest.getVoucherDetailsDTO().getInvoiceDetails());
        voucherDetails.setInvoiceEmail(voucherDetailsRequest.getVoucherDetailsDTO().getInvoiceEmail());
        voucherDetails.setInvoiceFax(voucherDetailsRequest.getVoucherDetailsDTO().getInvoiceFax());
        voucherDetails.setSpecialInstructions(voucherDetailsRequest.getVoucherDetailsDTO().getSpecialInstructions());
        voucherDetails.setAfterhoursCompany(voucherDetailsRequest.getVoucherDetailsDTO().getAfterhoursCompany());
        voucherDetails.setAfterhoursEmail(voucherDetailsRequest.getVoucherDetailsDTO().getAfterhoursEmail());
        voucherDetails.setAfterhoursTelephone(voucherDetailsRequest.getVoucherDetailsDTO().getAfterhoursTelephone());
        
		// Merge updates the row when the entity was found, or inserts the newly built one
		// otherwise.
		entityManager.merge(voucherDetails);
	}

}
