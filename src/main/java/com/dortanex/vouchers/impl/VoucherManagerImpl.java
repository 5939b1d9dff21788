/*
 * SOAP endpoint, run as a stateless EJB, that hands out car rental vouchers stored through JPA and
 * takes them back. Checking out first checks the company and supplier, then confirms that a
 * voucher configuration exists for that pair. It then resolves the company URI to a merchant
 * through the merchants service, marks the first matching voucher as taken and returns its number.
 * Checking in resolves the merchant the same way, finds the voucher by number, merchant and
 * supplier, and clears its checkout fields when its status is set. Both operations turn lookup
 * failures into the service's declared faults.
 */
package com.dortanex.vouchers.impl;

import com.dortanex.voucher.manager.CheckInVoucherRequest;
import com.dortanex.voucher.manager.CheckInVoucherResponse;
import com.dortanex.voucher.manager.CheckOutVoucherRequest;
import com.dortanex.voucher.manager.CheckOutVoucherResponse;
import com.dortanex.voucher.manager.CompanyDoesNotExist;
import com.dortanex.voucher.manager.CompanyDoesNotExist_Exception;
import com.dortanex.voucher.manager.CompanyDoesNotUseVouchers;
import com.dortanex.voucher.manager.CompanyDoesNotUseVouchers_Exception;
import com.dortanex.voucher.manager.NoVouchersAvailable;
import com.dortanex.voucher.manager.NoVouchersAvailable_Exception;
import com.dortanex.voucher.manager.SupplierDoesNotExist;
import com.dortanex.voucher.manager.SupplierDoesNotExist_Exception;
import com.dortanex.voucher.manager.VoucherManager;
import com.dortanex.voucher.manager.VoucherNotPresent;
import com.dortanex.voucher.manager.VoucherNotPresent_Exception;

import entity.Merchants;
import entity.carRental.CarVouchers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import session.service.UnkownCompanyException;
import session.service.merchant.MerchantsServiceLocal;

@WebService(endpointInterface = "com.dortanex.voucher.manager.VoucherManager", name = "VoucherManagerService", targetNamespace = "http://dortanex.com/voucher/manager", portName = "SOAP")
@Stateless
@Local(VoucherManager.class)
public class VoucherManagerImpl implements VoucherManager {

    /**
     * Persistence context injected by the container and used by both operations, which write their
     * voucher changes through it with merge.
     */
    @PersistenceContext
    private EntityManager entityManager;

    /**
     * Turns a company URI into a Merchants record, whose merchant id is the key for the voucher
     * queries.
     */
    @Inject
    private MerchantsServiceLocal merchantsService;

    @Override
    public CheckOutVoucherResponse checkOutVoucher(@WebParam(name = "checkOutVoucherRequest", targetNamespace = "http://dortanex.com/voucher/manager", partName = "CheckOutVoucherRequest") CheckOutVoucherRequest checkOutVoucherRequest) throws CompanyDoesNotExist_Exception, CompanyDoesNotUseVouchers_Exception, NoVouchersAvailable_Exception, SupplierDoesNotExist_Exception {

        CheckOutVoucherResponse response = new CheckOutVoucherResponse();

        // A null request skips every check and returns an empty response with no voucher number.
        if (checkOutVoucherRequest != null) {

            if (checkOutVoucherRequest.getCompany() == null) {
                throw new CompanyDoesNotExist_Exception("No company has been specified.", new CompanyDoesNotExist());
            }
            if (checkOutVoucherRequest.getSupplier() == null) {
                throw new SupplierDoesNotExist_Exception("No supplier has been specified.", new SupplierDoesNotExist());
            }

            // The configuration check runs on the raw company string before the merchant lookup,
            // so a company without a configuration gets CompanyDoesNotUseVouchers even if its URI
            // is also unknown.
            if (!checkIfCompanyUseVouchers(checkOutVoucherRequest.getCompany(), checkOutVoucherRequest.getSupplier())) {
                throw new CompanyDoesNotUseVouchers_Exception("No configuration has been setup for company: " + checkOutVoucherRequest.getCompany() + " and supplier: " + checkOutVoucherRequest.getSupplier(), new CompanyDoesNotUseVouchers());
            }

            Merchants merchants;

            // An unknown URI comes back as UnkownCompanyException and reaches the caller as
            // CompanyDoesNotExist.
            try {
                merchants = merchantsService.getCompanyByURI(checkOutVoucherRequest.getCompany());
            } catch (UnkownCompanyException e) {
                throw new CompanyDoesNotExist_Exception("The company doesn't exist.", new CompanyDoesNotExist());
            }

            // Positional parameters 1 to 3 must match the named query: merchant id, then supplier,
            // then voucher type, which is passed through unchecked.
            Query query = entityManager.createNamedQuery("CarVouchers.findNextVoucherPerCompanyAndSupplierAndVoucherType");
            query.setParameter(1, merchants.getMerchant_id());
            query.setParameter(2, checkOutVoucherRequest.getSupplier());
            query.setParameter(3, checkOutVoucherRequest.getVoucherType());

            List<CarVouchers> results = query.getResultList();

            if (results.size() < 1) {
                throw new NoVouchersAvailable_Exception("There are no: " + checkOutVoucherRequest.getVoucherType() + " vouchers available for company: " + checkOutVoucherRequest.getCompany() + " and supplier: " + checkOutVoucherRequest.getSupplier(), new NoVouchersAvailable());
            }

            // Only the first row is used, so the voucher handed out depends on the order the named
            // query returns.
            CarVouchers voucher = results.get(0);
            voucher.setCheckedOutByUser(checkOutVoucherRequest.getCheckedOutBy());
            // The used date is stored as text on a 12-hour clock with an AM/PM marker, so 14:05 is
            // saved as 02:05 PM after the date.
            voucher.setUsedDate(new SimpleDateFormat("yyyy-MM-dd hh:mm a").format(new Date()));
            // A status of true marks the voucher as checked out, and checkInVoucher reads this
            // flag to decide whether to reset it.
            voucher.setStatus(true);

            entityManager.merge(voucher);
            response.setVoucherNumber(voucher.getVoucherNumber());
        }

        return response;
    }

    @Override
    public CheckInVoucherResponse checkInVoucher(@WebParam(name = "checkInVoucherRequest", targetNamespace = "http://dortanex.com/voucher/manager", partName = "CheckInVoucherRequest") CheckInVoucherRequest checkInVoucherRequest) throws CompanyDoesNotExist_Exception, SupplierDoesNotExist_Exception, VoucherNotPresent_Exception {

        // This branch runs only when the company is null, so the message always reads "The company
        // null doesn't exist."
        if (checkInVoucherRequest.getCompany() == null) {
            throw new CompanyDoesNotExist_Exception("The company " + checkInVoucherRequest.getCompany() + " doesn't exist.", new CompanyDoesNotExist());
        }
        if (checkInVoucherRequest.getSupplier() == null) {
            throw new SupplierDoesNotExist_Exception("The supplier " + checkInVoucherRequest.getSupplier() + " doesn't exist.", new SupplierDoesNotExist());
        }

        Merchants merchants;

        try {
            merchants = merchantsService.getCompanyByURI(checkInVoucherRequest.getCompany());
        } catch (UnkownCompanyException e) {
            throw new CompanyDoesNotExist_Exception("This company doesn't exist: " + checkInVoucherRequest.getCompany(), new CompanyDoesNotExist());
        }

        // Every exception in this block becomes VoucherNotPresent, including the no-result and
        // non-unique-result errors from getSingleResult, so a voucher number that matches two rows
        // is reported as missing.
        try {

            Query query = entityManager.createNamedQuery("CarVouchers.findVoucherByVoucherNumberAndCompanyAndSupplier");
            query.setParameter(1, checkInVoucherRequest.getVoucherNumber());
            query.setParameter(2, merchants.getMerchant_id());
            query.setParameter(3, checkInVoucherRequest.getSupplier());

            CarVouchers voucher = (CarVouchers) query.getSingleResult();
            // A voucher whose status is already false is left unchanged and an empty response is
            // still returned, so checking in the same voucher a second time succeeds with no
            // effect.
            if (voucher.getStatus()) {
                voucher.setCheckOutDate(null);
                voucher.setCheckedOutByUser(null);
                voucher.setUsedDate(null);
                voucher.setStatus(false);
                entityManager.merge(voucher);
            }
        } catch (Exception e) {
            throw new VoucherNotPresent_Exception("The voucher: " + checkInVoucherRequest.getVoucherNumber() + " does not exist for company: " + checkInVoucherRequest.getCompany() + " and supplier: " + checkInVoucherRequest.getSupplier(), new VoucherNotPresent());
        }

        return new CheckInVoucherResponse();

    }

    /**
     * Returns true only when the configuration query yields exactly one row. Zero rows, several
     * rows or any query error all give false, because getSingleResult throws in each of those
     * cases.
     */
    private Boolean checkIfCompanyUseVouchers(String company, String supplier) {

        try {
            Query query = entityManager.createNamedQuery("CarVoucherConfiguration.findConfigurationForCompanyAndSupplier");
            query.setParameter(1, company);
            query.setParameter(2, supplier);
            query.getSingleResult();
        } catch (Exception e) {
            return false;
        }

        return true;
    }

}
