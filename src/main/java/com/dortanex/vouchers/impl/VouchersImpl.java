/*
 * Serves a voucher web service from a stateless bean. Check-out resolves a voucher type, takes the
 * first unused voucher for the owner and type, stamps user and dates, flags it checked out and
 * returns its number and owner. Check-in looks a voucher up by number and owner, refuses it unless
 * it is flagged checked out, then stamps the check-in and clears the flag. Both flows use the same
 * injected entity manager and write every change with merge, and missing rows surface as the
 * service's fault exceptions.
 */
package com.dortanex.vouchers.impl;

import com.dortanex.vouchers.CheckInVoucherRequest;
import com.dortanex.vouchers.CheckInVoucherResponse;
import com.dortanex.vouchers.CheckOutVoucherRequest;
import com.dortanex.vouchers.CheckOutVoucherResponse;
import com.dortanex.vouchers.NoAvailableVoucherException;
import com.dortanex.vouchers.NoAvailableVoucherFaultInfo;
import com.dortanex.vouchers.Voucher;
import com.dortanex.vouchers.VoucherDoesNotExistException;
import com.dortanex.vouchers.VoucherDoesNotExistFaultInfo;
import com.dortanex.vouchers.VoucherNotCheckedOutException;
import com.dortanex.vouchers.VoucherNotCheckedOutFaultInfo;
import com.dortanex.vouchers.VoucherType;
import com.dortanex.vouchers.Vouchers;
import com.dortanex.vouchers.entity.DefaultVoucherType;

import entity.carRental.CarVouchers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@WebService(name = "ZalvedorVouchers", targetNamespace = "http://vouchers.example/carrental/vouchers")
@Stateless
@Local(Vouchers.class)
public class VouchersImpl implements Vouchers {

	private static final Logger log = Logger.getLogger(VouchersImpl.class
			.getName());
	
	@PersistenceContext
	private EntityManager entityManager;
	
	@Override
	public CheckOutVoucherResponse checkOutNextAvailableVoucher(
			final CheckOutVoucherRequest request)
			throws NoAvailableVoucherException {
		// The type is resolved in order: the request's type, then the owner's stored default, then
		// ExternalSpeedLine when neither exists; the resolved type is also echoed in the response.
		VoucherType type = request.getVoucherType();
		if (type == null) {
			type = determineDefaultVoucherTypeForCompany(request
					.getVoucherOwner());
			if (type == null) { // still null
				type = VoucherType.ExternalSpeedLine;
			}
		}
		// Throws NoAvailableVoucherException before any field is changed when the owner has no
		// unused voucher of this type.
		CarVouchers voucher = retrieveNextAvailableVoucher(
				request.getVoucherOwner(), type);
		voucher.setCheckedOutByUser(request.getCheckedOutBy());
		voucher.setCheckOutDate(new Date());			
		// The used date is stored as text in year-month-day form, apart from the full timestamp
		// set as the check-out date.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String usedDate = sdf.format(new Date());		
		voucher.setUsedDate(usedDate);
		 // merge returns the managed instance, so the result is reassigned and the response is
		 // built from that instance.
		 voucher = markVoucherAsCheckedOut (voucher);
		Voucher voucherI = fromDatabase(voucher);

		CheckOutVoucherResponse response = new CheckOutVoucherResponse();
		response.setVoucherType(type);
		response.setVoucher(voucherI);
		return response;
	}

	/**
	 * Copies only the number and, when a merchant is attached, the merchant's URL as the owner;
	 * without a merchant the owner stays unset.
	 */
	private Voucher fromDatabase(final CarVouchers voucher){
		Voucher voucherI = new Voucher();
		voucherI.setVoucherNumber(voucher.getVoucherNumber());
		if (voucher.getMerchants() != null){
			voucherI.setVoucherOwner(voucher.getMerchants().getUrl());
		}
		return voucherI;
	}
	
	
	private CarVouchers markVoucherAsCheckedOut(final CarVouchers voucher) {
		// A true status means checked out; checkInVoucher reads this flag to reject vouchers that
		// are not checked out.
		voucher.setStatus(true);
		return entityManager.merge(voucher);
	}
	
	
	private CarVouchers markVoucherAsCheckedIn(final CarVouchers voucher) {
		voucher.setStatus(false);
		return entityManager.merge(voucher);
	}


	private CarVouchers retrieveNextAvailableVoucher(final String voucherOwner,
			final VoucherType type) throws NoAvailableVoucherException {

		final Query query = entityManager
		.createNamedQuery("CarVouchers.findAllUnusedVouchersPerCompanyURLAndVoucherType");
		query.setParameter(1, voucherOwner);
		// The type is bound in its mapToString form; position 1 is the owner and position 2 the
		// type.
		query.setParameter(2, type.mapToString());
		final List<CarVouchers> results = query.getResultList();
		if (results != null && results.size() >= 1)
			return  results.get(0);// return first result
		else {
			final NoAvailableVoucherFaultInfo v = new NoAvailableVoucherFaultInfo(
					voucherOwner, type);
			throw new NoAvailableVoucherException(
					"There are no vouchers available.", v);
		}
		
	}

	/**
	 * Returns null when the owner has no stored default, which the caller treats as the cue to
	 * fall back to a fixed type.
	 */
	private VoucherType determineDefaultVoucherTypeForCompany(
			final String voucherOwner) {
		final Query query = entityManager.createNamedQuery("DefaultVoucherType.findTypeForCompany");
		query.setParameter(1, voucherOwner);
		final List<DefaultVoucherType> results = query.getResultList();
		if (results != null && results.size() >= 1) {
			return results.get(0).getVoucherType(); // return first result
		}
		return null;
	}

	@Override
	public CheckInVoucherResponse checkInVoucher(
			final CheckInVoucherRequest request)
			throws VoucherDoesNotExistException, VoucherNotCheckedOutException {
		
		
		// Fails with VoucherDoesNotExistException when no voucher matches the number and owner.
		final CarVouchers voucher = retrieveVoucher(request.getVoucher()
				.getVoucherOwner(), request.getVoucher().getVoucherNumber());
		if (!voucher.getStatus()) {
			final VoucherNotCheckedOutFaultInfo f = new VoucherNotCheckedOutFaultInfo(
					request.getVoucher().getVoucherOwner(), request.getVoucher()
							.getVoucherNumber());
			throw new VoucherNotCheckedOutException(
					"Voucher for company: "
							+ request.getVoucher().getVoucherOwner()
							+ " number : "
							+ request.getVoucher().getVoucherNumber()
							+ " is not checked out.", f);
		} else {
			voucher.setCheckInDate(new Date());
			voucher.setCheckedInByUser(request.getCheckedInBy());
			voucher.setUsedDate("");
			// The merged instance returned here is not used, and the response carries no data.
			markVoucherAsCheckedIn(voucher);
			return new CheckInVoucherResponse();
		}
	}

	private CarVouchers retrieveVoucher(final String voucherOwner,
			final String voucherNumber) throws VoucherDoesNotExistException {
		final Query query = entityManager.createNamedQuery("CarVouchers.findVoucherByVoucherNumberAndCompanyURL");
		// Unlike the available-voucher lookup, position 1 here is the voucher number and position
		// 2 the owner.
		query.setParameter(1, voucherNumber);
		query.setParameter(2, voucherOwner);
		final List<CarVouchers> vouchers = query.getResultList();
		if (vouchers != null && vouchers.size() >= 1) {
			return vouchers.get(0);
		}else {
			final VoucherDoesNotExistFaultInfo f = new VoucherDoesNotExistFaultInfo(
					voucherOwner, voucherNumber);
			throw new VoucherDoesNotExistException(
					"The voucher does not exist for company: " + voucherOwner
							+ " VoucherNumber: " + voucherNumber, f);
		}		
	}

	
	/**
	 * Lets the entity manager be set directly when no container injects it.
	 */
	public final void setEntityManager(final EntityManager entityManager){
		this.entityManager = entityManager;
	}
	

	
}
