/*
 * Reads and writes voucher contact and invoice details through the container-injected entity
 * manager, using a company id as the key. Retrieval wraps a found entity in a response, or returns
 * null if none exists. Persisting looks the entity up, creates one if absent, overwrites every
 * field from the request's DTO and merges it.
 */
package com.dortanex.voucher;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

@Stateless(name = "VoucherDetailsManager")
public class VoucherManagerImpl implements VoucherManager {

	Logger logger = Logger.getLogger(VoucherManagerImpl.class);
	
	@PersistenceContext
	EntityManager entityManager;
	
	@Override
	public VoucherDetailsResponse retrieveVoucherDetails(VoucherDetailsRequest voucherDetailsRequest) {
		// Keyed by the request's own company id, while persisting uses the id inside the DTO; a
		// null id makes find throw IllegalArgumentException.
		VoucherDetails voucherDetails = entityManager.find(VoucherDetails.class, voucherDetailsRequest.getCompanyId());
		if(voucherDetails == null){
			// Callers get null rather than an empty response when no row exists.
			return null;
		}else{
			VoucherDetailsResponse voucherDetailsResponse = new VoucherDetailsResponse();
			voucherDetailsResponse.setVoucherDetails(voucherDetails);
			
			return voucherDetailsResponse;
		}
	}
	
	@Override
	public void persistVoucherDetails(VoucherDetailsRequest voucherDetailsRequest){
		VoucherDetails voucherDetails = entityManager.find(VoucherDetails.class, voucherDetailsRequest.getVoucherDetailsDTO().getCompanyId());
		if(voucherDetails == null){
			voucherDetails = new VoucherDetails();
		}
		// All fields are copied without checks, so null values in the DTO overwrite stored ones.
		voucherDetails.setMerchantId(voucherDetailsRequest.getVoucherDetailsDTO().getCompanyId());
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
		
		// A new entity is inserted; a found entity is already managed, so its changes are written
		// at commit either way.
		entityManager.merge(voucherDetails);
	}
}
