/*
 * Manages car rental vouchers held in the database: marking a given voucher used, counting unused
 * ones, checking out the next free one, and listing voucher types. Every method works through the
 * single injected EntityManager and named queries with positional parameters, so the order of the
 * setParameter calls must match each query's numbered parameters. Counting and checkout both
 * resolve the request's supplier id to a Carsupplier, then to its Merchants row, and filter
 * vouchers by that merchant's URL rather than by the supplier id. A status of true means a voucher
 * is used; both updating methods set it, stamp a text used date and merge.
 */
package session.service;

import com.dortanex.vouchers.NoAvailableVoucherException;
import com.dortanex.vouchers.NoAvailableVoucherFaultInfo;
import com.dortanex.vouchers.VoucherDoesNotExistException;
import com.dortanex.vouchers.VoucherDoesNotExistFaultInfo;

import entity.Merchants;
import entity.carRental.CarVoucherType;
import entity.carRental.CarVouchers;
import entity.carRental.Carsupplier;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

import session.service.voucher.GetCarVoucherTypeRequest;
import session.service.voucher.GetCarVoucherTypeResponse;
import session.service.voucher.GetVoucherTypesRequest;
import session.service.voucher.GetVoucherTypesResponse;
import session.service.voucher.NextUnusedVoucherRequest;
import session.service.voucher.NextUnusedVoucherResponse;
import session.service.voucher.NoCarVoucherTypeException;
import session.service.voucher.NumberOfUnusedVouchersRequest;
import session.service.voucher.NumberOfUnusedVouchersResponse;
import session.service.voucher.UnknownSupplierException;
import session.service.voucher.UpdateVoucherUsedRequest;
import session.service.voucher.UpdateVoucherUsedResponse;
import session.service.voucher.VoucherAlreadyUsedException;

@Stateless
@Local(VoucherServiceLocal.class)
public class VoucherServiceBean implements VoucherServiceLocal {

    /**
     * Shared logger for the FINE-level request traces and the warning about duplicate voucher
     * matches.
     */
    private static final Logger logger = Logger.getLogger(VoucherServiceBean.class.getName());

    @PersistenceContext
    EntityManager entityManager;

    @Override
    public UpdateVoucherUsedResponse updateVoucherAsUsed(UpdateVoucherUsedRequest updateVoucherUsedRequest) throws VoucherDoesNotExistException, VoucherAlreadyUsedException {

        TypedQuery<CarVouchers> namedQuery = entityManager.createNamedQuery("CarVouchers.findVoucherByVoucherNumberAndCompanyAndSupplier", CarVouchers.class);

        // Positions 1 to 3 are voucher number, company id and supplier id, in that order.
        namedQuery.setParameter(1, updateVoucherUsedRequest.getVoucherNumber());
        namedQuery.setParameter(2, updateVoucherUsedRequest.getCompanyId());
        namedQuery.setParameter(3, updateVoucherUsedRequest.getSupplierId());

        List<CarVouchers> carVouchers = namedQuery.getResultList();

        // No match is an error whose fault info carries the requested voucher number.
        if (carVouchers.size() == 0) {
            throw new VoucherDoesNotExistException("Voucher not found", new VoucherDoesNotExistFaultInfo("", updateVoucherUsedRequest.getVoucherNumber()));
        } else if (carVouchers.size() > 1) {
            // Duplicates are not treated as an error: a warning is logged and the first result is
            // used below.
            logger.warning("Found multiple vouchers with number: '" + updateVoucherUsedRequest.getVoucherNumber() +
                    "', companyId: '" + updateVoucherUsedRequest.getCompanyId() +
                    "' and supplierId: '" + updateVoucherUsedRequest.getSupplierId() + "'");
        }

        CarVouchers carVoucher = carVouchers.get(0);

        // Boolean.TRUE.equals treats a null status as unused, so only an explicit true blocks
        // marking the voucher again.
        if (Boolean.TRUE.equals(carVoucher.getStatus())) {
            throw new VoucherAlreadyUsedException("Voucher '" + carVoucher.getVoucherNumber() + "' already used");
        }

        carVoucher.setStatus(Boolean.TRUE);
        // The used date is stored as text on a 12-hour clock with an AM/PM marker, taken from the
        // current time in the default locale and time zone.
        carVoucher.setUsedDate(new SimpleDateFormat("yyyy-MM-dd hh:mm a").format(new Date()));

        // merge writes the change back, and the response then wraps the updated voucher.
        entityManager.merge(carVoucher);

        return new UpdateVoucherUsedResponse(carVoucher);
    }

    @Override
    public NumberOfUnusedVouchersResponse getNumberOfUnusedVouchers(NumberOfUnusedVouchersRequest numberOfUnusedVouchersRequest) throws UnknownSupplierException {
        logger.log(Level.FINE, "Getting voucher for supplier " + numberOfUnusedVouchersRequest.getSupplierId() + ", company " + numberOfUnusedVouchersRequest.getCompanyId() + " and voucher type " + numberOfUnusedVouchersRequest.getVoucherType());

        // An unknown supplier id skips the block below and ends in UnknownSupplierException.
        Carsupplier carsupplier = entityManager.find(Carsupplier.class, numberOfUnusedVouchersRequest.getSupplierId());

        if (carsupplier != null) {
            Merchants m = entityManager.find(Merchants.class, carsupplier.getMerchantid());

            // The merchant must exist and have a non-empty URL, because that URL is the supplier
            // filter in the query; if not, an unchecked RuntimeException is thrown instead of the
            // checked exception.
            if (m != null && !m.getUrl().isEmpty()) {
                TypedQuery<CarVouchers> namedQuery = entityManager.createNamedQuery("CarVouchers.findAllUnusedVouchersPerCompanyAndVoucherTypeAndSupplier", CarVouchers.class);

                // Positions 1 to 3 are company id, voucher type and merchant URL.
                namedQuery.setParameter(1, numberOfUnusedVouchersRequest.getCompanyId());
                namedQuery.setParameter(2, numberOfUnusedVouchersRequest.getVoucherType());
                namedQuery.setParameter(3, m.getUrl());

                List<CarVouchers> carVouchers = namedQuery.getResultList();
                // The count is the size of the full result list, so all matching rows are loaded;
                // for example, three unused matching vouchers give 3.
                return new NumberOfUnusedVouchersResponse(carVouchers != null ? carVouchers.size() : 0);
            }
            else {
                throw new RuntimeException("The car supplier "+carsupplier.getCarsupplierid()+" is not properly configured");
            }

        }

        throw new UnknownSupplierException("Unknown supplier: " + numberOfUnusedVouchersRequest.getSupplierId() );
    }

    @Override
    public NextUnusedVoucherResponse checkoutVoucher(NextUnusedVoucherRequest nextUnusedVoucherRequest) throws NoAvailableVoucherException, UnknownSupplierException {

        logger.log(Level.FINE, "Checking out a voucher for supplier " + nextUnusedVoucherRequest.getSupplierId() + ", company " + nextUnusedVoucherRequest.getCompanyId() + " and voucher type " + nextUnusedVoucherRequest.getVoucherType());

        Carsupplier carsupplier = entityManager.find(Carsupplier.class, nextUnusedVoucherRequest.getSupplierId());
        if (carsupplier != null) {
            Merchants m = entityManager.find(Merchants.class, carsupplier.getMerchantid());

            // Unlike the count method, a missing merchant or an empty URL here falls through to
            // UnknownSupplierException instead of a RuntimeException.
            if (m != null && !m.getUrl().isEmpty()) {
                TypedQuery<CarVouchers> namedQuery = entityManager.createNamedQuery("CarVouchers.findAllUnusedVouchersPerCompanyAndVoucherTypeAndSupplier", CarVouchers.class);

                namedQuery.setParameter(1, nextUnusedVoucherRequest.getCompanyId());
                namedQuery.setParameter(2, nextUnusedVoucherRequest.getVoucherType());
                namedQuery.setParameter(3, m.getUrl());

                List<CarVouchers> carVouchers = namedQuery.getResultList();

                // An empty list means no unused voucher of this type is left for the company; the
                // fault info carries the company id converted to a string.
                if (carVouchers.size() == 0) {
                    throw new NoAvailableVoucherException("No more vouchers available", new NoAvailableVoucherFaultInfo(nextUnusedVoucherRequest.getCompanyId() + "", null));
                }

                // The first result in the named query's order is taken and marked used at once, so
                // the next call receives the following voucher.
                CarVouchers voucher = carVouchers.get(0);
                voucher.setUsedDate(new SimpleDateFormat("yyyy-MM-dd hh:mm a").format(new Date()));
                voucher.setStatus(true);

                entityManager.merge(voucher);

                // Only the voucher number goes back to the caller.
                return new NextUnusedVoucherResponse(voucher.getVoucherNumber());
            }
        }
        throw new UnknownSupplierException("Unknown supplier: " + nextUnusedVoucherRequest.getSupplierId() );
    }

    @Override
    public GetVoucherTypesResponse getVoucherTypes(GetVoucherTypesRequest request) {
        TypedQuery<CarVoucherType> namedQuery = entityManager.createNamedQuery("CarVoucherType.findBySupplierId", CarVoucherType.class);

        namedQuery.setParameter(1, request.getSupplierId());

        // Copying into a HashSet drops duplicates by CarVoucherType's equals and hashCode and
        // discards the query's order; a supplier with no types gives an empty set.
        Set<CarVoucherType> voucherTypes = new HashSet<>(namedQuery.getResultList());

        return new GetVoucherTypesResponse(voucherTypes);
    }

    @Override
    public GetCarVoucherTypeResponse getCarVoucherType(GetCarVoucherTypeRequest getCarVoucherTypeRequest) throws NoCarVoucherTypeException {
        TypedQuery<CarVoucherType> namedQuery = entityManager.createNamedQuery("CarVoucherType.findByUri", CarVoucherType.class);
        namedQuery.setParameter(1, getCarVoucherTypeRequest.getUri());
        List<CarVoucherType> results = namedQuery.getResultList();
        // No type with this URI is an error; when several match, only the first is returned.
        if (results.size() == 0) {
            throw new NoCarVoucherTypeException("No CarVoucherType found with URI: " + getCarVoucherTypeRequest.getUri());
        }

        return new GetCarVoucherTypeResponse(results.get(0));
    }

    /**
     * Lets an EntityManager be supplied directly, outside container injection.
     */
    public void setEntityManager(EntityManager entityManager) {
        this.entityManager = entityManager;
    }
}
