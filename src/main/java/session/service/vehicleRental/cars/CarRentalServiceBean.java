/*
 * Manages car rental and transfer bookings: it queries them by trip, filters them, renames one
 * supplier, attaches supplier invoices to DTOs, creates and edits rentals, loads and checks car
 * vouchers, and builds lists of vehicle hire depots. Trip lookups pass rentals through the
 * supplier-type filter, then the active-state filter, then the supplier rename. DTO builders add
 * the invoice from the first supplier booking confirmation. All methods share the injected
 * EntityManager, so changes to entities they load are written when the container transaction
 * commits. Depot lookups chain three steps: the company's supplier inclusion list, then a depot
 * query chosen by which filters are present, then grouping for the response.
 */
package session.service.vehicleRental.cars;

import com.dortanex.transit._2008a.booking.Invoice;
import com.dortanex.vehicle.branches.ServiceProviderVehicleHireDepots;
import com.dortanex.vehicle.branches.SupplierBranches;

import dataTransferObject.car.CarRentalDTO;
import dataTransferObject.car.CarRentalOldDTO;
import dataTransferObject.transfer.TransferDTO;

import entity.BookingEngine;
import entity.CarSupplierInclusionList;
import entity.Merchants;
import entity.ResStatusTable;
import entity.Reservation;
import entity.SupplierBookingConfirmation;
import entity.carRental.CarVouchers;
import entity.carRental.Cargroups;
import entity.carRental.Carrental;
import entity.carRental.Carsupplier;
import entity.carRental.VehicleHireDepot;
import entity.flight.Airport;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;

import session.service.CompanyDoesNotExistException;
import session.service.InvoiceManager;
import session.service.VoucherServiceLocal;
import session.service.airport.AirportServiceLocal;
import session.service.voucher.GetCarVoucherTypeRequest;
import session.service.voucher.GetCarVoucherTypeResponse;

import utility.dataobjects.CarHireObject;

@Stateless
public class CarRentalServiceBean implements CarRentalServiceLocal{
    private static final Logger logger = Logger.getLogger(CarRentalServiceBean.class);
    
    /**
     * Converts the invoice on a supplier booking confirmation into the Invoice that is set on
     * rental and transfer DTOs.
     */
    @Inject
    InvoiceManager invoiceManager;

    @Inject 
    SupplierBranches supplierBranches;

    /**
     * Turns a voucher type string into the voucher type value stored on each voucher that
     * loadVoucherRange creates.
     */
    @Inject
    VoucherServiceLocal voucherService;

    /**
     * Container-managed persistence context. Setter calls on entities loaded through it inside a
     * bean method's transaction are written at commit, which markCarHireAsCancelled,
     * updateVoucherNumberStatus and editCarHire rely on instead of calling merge.
     */
    @PersistenceContext
    EntityManager em;

    /**
     * Used only to label depots that have no merchant with an airport description found by IATA
     * code.
     */
    @Inject
    AirportServiceLocal airports;
    
    /**
     * Runs the rental query for the trip and applies the supplier rename. It does no supplier-type
     * or active filtering, and an empty or null result gives a new empty list.
     */
    @Override
    public List<Carrental> findCarRentalsByTripId(Long tripId) {
        Query query = em.createNamedQuery("Carrental.findCarRentalsByTripId");
        query.setParameter(1, tripId);
        List<Carrental> carRentalList = query.getResultList();
        List<Carrental> carSupplierNameChangeList = new ArrayList<Carrental>();
        if (carRentalList != null && carRentalList.size() > 0) {
            carSupplierNameChangeList = changeCarSupplierName(carRentalList);
        }
        return carSupplierNameChangeList;
    }

    /**
     * Picks the rental or the transfer query, narrows the result by supplier type and then by
     * active state, and renames the supplier on what remains. Every filter step returns a new
     * list, so the result is never null.
     */
    @Override
    public List<Carrental> findCarRentalsByTripId(Long tripId, Boolean activeFilter, CarSupplierType supplierType) {
        // Only CAR_RENTAL selects the rental query. TRANSFER and a null type both use the transfer
        // query.
        Query query = em.createNamedQuery(CarSupplierType.CAR_RENTAL.equals(supplierType) ? "Carrental.findCarRentalsByTripId" : "Carrental.findTransfersByTripId");
        query.setParameter(1, tripId);
        List<Carrental> carRentalList = query.getResultList();

        // The active filter is applied as given: true keeps "active", false keeps "inactive" and
        // null keeps every rental.
        carRentalList = filterCarRentalsByActiveState(
                    filterCarRentalsBySupplierType(carRentalList, supplierType), activeFilter);

        List<Carrental> carSupplierNameChangeList = new ArrayList<Carrental>();

        if (carRentalList != null && carRentalList.size() > 0) {
            carSupplierNameChangeList = changeCarSupplierName(carRentalList);
        }
        return carSupplierNameChangeList;
    }

    /**
     * Builds a new list and leaves the input unchanged. With a null type every rental is kept,
     * CAR_RENTAL keeps rentals whose supplier type is null or 0, and TRANSFER keeps only those
     * whose type is exactly 1. For example, types [null, 0, 1, 2] give [null, 0] for CAR_RENTAL
     * and [1] for TRANSFER.
     */
    public List<Carrental> filterCarRentalsBySupplierType(List<Carrental> carrentals, CarSupplierType supplierType) {
        List<Carrental> filteredCarRentalList = new ArrayList<Carrental>();
        for (Carrental carrental : carrentals) {
            // A null type matches neither of the equals checks below, so each rental is added
            // exactly once.
            if (supplierType == null)
                filteredCarRentalList.add(carrental);
            // A null supplier type counts as a car rental here, but it is dropped by the TRANSFER
            // branch.
            if (CarSupplierType.CAR_RENTAL.equals(supplierType)) {
                if (carrental.getCarsuppliertype() != null && !carrental.getCarsuppliertype().equals(0))
                    continue;
                filteredCarRentalList.add(carrental);
                continue;
            }
            if (CarSupplierType.TRANSFER.equals(supplierType)) {
                if (carrental.getCarsuppliertype() != null && carrental.getCarsuppliertype().equals(1)) {
                    filteredCarRentalList.add(carrental);
                }
            }
        }
        return filteredCarRentalList;
    }


    /**
     * A null flag returns a copy of the whole list. With true or false, a rental is kept only when
     * its status type string equals "active" or "inactive" respectively, so rentals without a
     * status or status type are dropped.
     */
    public List<Carrental> filterCarRentalsByActiveState(List<Carrental> carrentals, Boolean active) {
        List<Carrental> filteredCarRentalList = new ArrayList<Carrental>();
        for (Carrental carrental : carrentals) {
            if (active == null) {
                filteredCarRentalList.add(carrental);
                continue;
            }
            // The comparison is exact and case-sensitive, and status types other than these two
            // never match.
            if (carrental.getStatus() != null && carrental.getStatus().getType() != null && carrental.getStatus().getType().equals(active ? "active" : "inactive"))
                filteredCarRentalList.add(carrental);
        }
        return filteredCarRentalList;
    }
    
    /**
     * Wraps each rental from the single-argument trip lookup in a DTO. When the rental has
     * supplier booking confirmations, the invoice of the first one is converted and attached.
     */
    @Override
    public List<CarRentalDTO> findCarRentalDTOsByTripId(Long tripId) {
        List<CarRentalDTO> carRentalDTOList = new ArrayList<>();

        try{
            List<Carrental> carRentalList = findCarRentalsByTripId(tripId);

            for(Carrental carRental : carRentalList) {
                CarRentalDTO carRentalDTO = new CarRentalDTO();
                carRentalDTO.setCarRental(carRental);
                // Runs one extra query per rental. A rental with no confirmation still gets a DTO,
                // just without an invoice.
                Query query = em.createNamedQuery("SupplierBookingConfirmation.findByCarRentalId");
                query.setParameter(1, carRental.getRentalid());
                List<SupplierBookingConfirmation> supplierBookingConfirmationList = query.getResultList();
                if (supplierBookingConfirmationList.size() > 0) {
                    Invoice invoice = invoiceManager.convertSupplierInvoiceToTransITInvoice(supplierBookingConfirmationList.get(0).getSupplierInvoice());
                    carRentalDTO.setInvoice(invoice);
                }

                carRentalDTOList.add(carRentalDTO);
            }
        } catch (Exception e) {
            // Any failure, including a failed invoice conversion, is logged and not rethrown. The
            // DTOs built before the failure are still returned.
            logger.error("There was a problem finding the Car DTO by trip id : ",e);
        }

        return carRentalDTOList;
    }

    /**
     * Changes the company name on the supplier of each rental whose merchant id string is "20" to
     * a fixed name, and returns the same list instance.
     */
    private List<Carrental> changeCarSupplierName(List<Carrental> carList) {
        try{
    
            for (Carrental carrental : carList) {
                if(carrental.getCarSupplier().getMerchant_id().equals("20")) {
                    carrental.getCarSupplier().setCompany_name("Zalvedor");
                }
            }
        }
        catch(Exception e){
            // Any exception, such as a rental without a supplier, ends the loop and is only
            // logged. Rentals later in the list keep their names.
            logger.error("There was a problem setting Zalvedor as the car rental company", e );
        }
        
        return carList;
    }

    /**
     * Returns the raw transfer query result, with no filtering or renaming.
     */
    @Override
    public List<Carrental> findTransfersByTripId(Long tripId) {

        Query query = em.createNamedQuery("Carrental.findTransfersByTripId");
        query.setParameter(1, tripId);
        return query.getResultList();
    }

    /**
     * Builds a DTO for each transfer that has a reservation with a booking engine id, and adds the
     * first supplier confirmation's invoice when one exists.
     */
    @Override
    public List<TransferDTO> findTransferDTOsByTripId(Long tripId) {
        List<TransferDTO> transferDTOList = new ArrayList<>();

        List<Carrental> transferList = findTransfersByTripId(tripId);

        for(Carrental carRental : transferList) {
            TransferDTO transferDTO = new TransferDTO();
            transferDTO.setTransfer(carRental);

            // Transfers missing any link in the reservation, booking engine and engine id chain
            // are left out of the result completely, not added without an invoice.
            if(carRental != null && carRental.getReservation() != null && carRental.getReservation().getBookingEngine() != null
                && carRental.getReservation().getBookingEngine().getEngineID() != null) {
                Query query = em.createNamedQuery("SupplierBookingConfirmation.findByCarRentalId");
                query.setParameter(1, carRental.getRentalid());
                List resultList = query.getResultList();
                SupplierBookingConfirmation supplierBookingConfirmation = null;
                if (resultList.size() == 0) {
                    logger.debug("No SupplierBookingConfirmation found for car rental: "+carRental.getRentalid());
                } else {
                    // When there are several confirmations, only the first one in query order
                    // supplies the invoice. The extra ones are just logged.
                    if (resultList.size() > 1) {
                        logger.debug("Found multiple SupplierBookingConfirmations for car rental: "+carRental.getRentalid());
                    }
                    supplierBookingConfirmation = (SupplierBookingConfirmation)resultList.get(0);
                    transferDTO.setInvoice(invoiceManager.convertSupplierInvoiceToTransITInvoice(supplierBookingConfirmation.getSupplierInvoice()));
                }
                // Added whether or not an invoice was found, as long as the engine check above
                // passed.
                transferDTOList.add(transferDTO);
            }

            
        }

        return transferDTOList;
    }

    /**
     * Sets the rental's status to the first status row described as "cancelled" and zeroes its
     * price. Both changes are written at commit because the rental is managed. An unknown rental
     * id, or no such status row, ends in an exception.
     */
    @Override
    public void markCarHireAsCancelled(Long rentalID) {
        Carrental carRental = em.find(Carrental.class, rentalID);
        Query query = em.createNamedQuery("ResStatusTable.findByDescription");
        query.setParameter(1, "cancelled");
        List<ResStatusTable> resStatusTableList = query.getResultList();

        // Needs at least one status row with that description. Only the first one returned is
        // used.
        carRental.setStatus(resStatusTableList.get(0));
        carRental.setRentalPrice(new BigDecimal("0.00"));
    }

    /**
     * Builds a new rental and a new reservation from the DTO and persists the rental, then returns
     * its rental id. Car group, supplier merchant, status and booking engine are fetched by id and
     * not taken from the DTO.
     */
    @Override
    public Long createCarRentalZalvedor(CarRentalOldDTO carRentalDTO) {
        Carrental carrental = new Carrental();
        
        try {
            carrental.setReservationnumber(carRentalDTO.getReservationnumber());
            carrental.setFromDate(carRentalDTO.getFromDate());
            carrental.setToDate(carRentalDTO.getToDate());
            carrental.setActualDuration(carRentalDTO.getActualDuration());
            carrental.setChargedDuration(carRentalDTO.getChargedDuration());
            carrental.setRentalOfficeAdd(carRentalDTO.getRentalOfficeAdd());
            carrental.setReturnOfficeAdd(carRentalDTO.getReturnOfficeAdd());
            carrental.setPickuplocationcode(carRentalDTO.getPickuplocationcode());
            carrental.setDropofflocationcode(carRentalDTO.getDropofflocationcode());
            
            // Both ids are read from the DTO as numbers and turned into Long keys for em.find, so
            // a null id throws and is handled by the catch below.
            carrental.setCarGroup(em.find(Cargroups.class, new Long(carRentalDTO.getCarGroupId().longValue())));
            carrental.setCarSupplier(em.find(Merchants.class, new Long(carRentalDTO.getCarsupplierid().longValue())));
            carrental.setStatus(em.find(ResStatusTable.class, carRentalDTO.getStatus()));
            carrental.setRentalPrice(carRentalDTO.getRentalPrice());
            carrental.setRentalDuration(carRentalDTO.getRentalDuration());
            carrental.setAdditionCost(carRentalDTO.getAdditionCost());
            carrental.setRentalOfficeTel(null);
            carrental.setReturnOfficeTel(null);
            // One timestamp is shared, so the rental and its reservation get the same created
            // time.
            Timestamp created = new Timestamp(System.currentTimeMillis());
            carrental.setCreated(created);

            Reservation reservation = new Reservation();
            reservation.setTrip_id(carRentalDTO.getReservation().getTrip_id());
            reservation.setTrav_agent_id(carRentalDTO.getReservation().getTrav_agent_id());
            reservation.setCreated(created);
            // A new reservation always starts with reconcile flag 0, and savings below always
            // start at 0.00, whatever the DTO holds.
            reservation.setReconcileFlag(new Integer(0));

            // Only the engine id is read from the DTO's booking engine. The managed entity is
            // looked up again by that id.
            BookingEngine bookingEngine = em.find(BookingEngine.class, carRentalDTO.getReservation().getBookingEngine().getEngineID());

            reservation.setBookingEngine(bookingEngine);

            carrental.setReservation(reservation);

            carrental.setSavings(new BigDecimal("0.00"));
            carrental.setEstkm(carRentalDTO.getEstkm());
            carrental.setAdditexpexcl(carRentalDTO.getAdditexpexcl());
            carrental.setAdditexpincl(carRentalDTO.getAdditexpincl());
            carrental.setRentalcostexc(carRentalDTO.getRentalcostexc());
            carrental.setRentalcostincl(carRentalDTO.getRentalcostincl());
            carrental.setWaiversexcl(carRentalDTO.getWaiversexcl());
            carrental.setWaiversincl(carRentalDTO.getWaiversincl());
            carrental.setCosttax(carRentalDTO.getCosttax());
            carrental.setTotalexcl(carRentalDTO.getTotalexcl());
            carrental.setVouchernumber(carRentalDTO.getVouchernumber());
            carrental.setVouchertype(carRentalDTO.getVouchertype());
            
            carrental.setRemarks(carRentalDTO.getRemarks());
            carrental.setAddressDetail(carRentalDTO.getAddressDetail());
            
            em.persist(carrental);
        } catch (Exception e) {
            // Exceptions are printed and not rethrown, so the caller gets no error signal from
            // this catch.
            e.printStackTrace();
        }

        // Read after persist, so its value depends on how the entity generates ids.
        return carrental.getRentalid();
    }
    
    /**
     * Filters unused vouchers by merchant, voucher type and supplier, bound as positional
     * parameters 1 to 3. On any query failure the warning is logged and an empty list is returned.
     */
    @Override
    public List<CarVouchers> getUnusedCarVouchersByVoucherType(Long merchant_Id, String voucherType, String supplier) {
        List<CarVouchers> carVouchersList = new ArrayList<>();
        try{
            Query getUnusedCarVouchersQuery = em.createNamedQuery("CarVouchers.findAllUnusedVouchersPerCompanyAndVoucherTypeAndSupplier");
            getUnusedCarVouchersQuery.setParameter(1, merchant_Id);
            getUnusedCarVouchersQuery.setParameter(2, voucherType);
            getUnusedCarVouchersQuery.setParameter(3, supplier);
            carVouchersList = getUnusedCarVouchersQuery.getResultList();
        }
        catch(Exception e){
            logger.warn("There was a problem finding the vouchers", e);
        }

        return carVouchersList;
    }
    
    /**
     * Returns the voucher with this number for the merchant, or null when the number is null or no
     * voucher matches. Only NoResultException is caught, so a duplicate match still throws.
     */
    @Override
    public CarVouchers checkVoucherStatus(Long merchant_Id, String voucherNumber) {
        CarVouchers carVoucher = null;
        
        try {
            if (voucherNumber != null) {
                Query checkVoucherStatusQuery = em.createNamedQuery("CarVouchers.findVoucherByVoucherNumberAndCompany");
                checkVoucherStatusQuery.setParameter(1, voucherNumber);
                checkVoucherStatusQuery.setParameter(2, merchant_Id);
                // Only runs when a voucher number is given. Otherwise the null initial value is
                // returned without querying.
                carVoucher = (CarVouchers) checkVoucherStatusQuery.getSingleResult();
            }
        } catch (NoResultException e) {
        }
        
        return carVoucher;
    }
    
    @Override
    public void updateVoucherNumberStatus(String voucherNumber, Long merchant_Id, Boolean status) {
        // The voucher is managed, so the status change is written when the transaction commits.
        // The second query only reads the voucher back for logging. A missing voucher changes
        // nothing and is printed and rethrown.
        try {
            Query findVoucherByVoucherNumberAndCompany = em.createNamedQuery("CarVouchers.findVoucherByVoucherNumberAndCompany");
            findVoucherByVoucherNumberAndCompany.setParameter(1, voucherNumber);
            findVoucherByVoucherNumberAndCompany.setParameter(2, merchant_Id);
            
            CarVouchers carVoucher = (CarVouchers) findVoucherByVoucherNumberAndCompany.getSingleResult();
            carVoucher.setStatus(status);
            
            CarVouchers carVoucherResult = (CarVouchers) findVoucherByVoucherNumberAndCompany.getSingleResult();
            logger.debug("Car Voucher Result Number: " + carVoucherResult.getVoucherNumber());
            logger.debug("Car Voucher Result Status: " + carVoucherResult.getStatus());
            
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
    
    /**
     * Loads one rental by id with a named query. Any exception, including no match or several
     * matches, is printed and null is returned, so callers must check for null even though the
     * method declares Exception.
     */
    @Override
    public Carrental getCarRentalDetailsByRentalId(Long rentalId) throws Exception {
        Carrental carrental = null;
        try {
            Query findCarrentalByRentalID = em.createNamedQuery("Carrental.findByRentalId");
            findCarrentalByRentalID.setParameter(1, rentalId);
            carrental = (Carrental) findCarrentalByRentalID.getSingleResult();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return carrental;
    }

    @Override
    public void mergeCarRental(Carrental carrental) throws Exception {
        try {
            Carrental carrentalObject = em.find(Carrental.class, carrental.getRentalid());
            carrentalObject.setReservationnumber(carrental.getReservationnumber());
            Cargroups carGroup = em.find(Cargroups.class, carrental.getCarGroup().getGroupId());
            carrentalObject.setCarGroup(carGroup);
            carrentalObject.setFromDate(carrental.getFromDate());
            carrentalObject.setToDate(carrental.getToDate());
            carrentalObject.setRentalOfficeAdd(carrental.getRentalOfficeAdd());
            carrentalObject.setReturnOfficeAdd(carrental.getReturnOfficeAdd());
            carrentalObject.setRentalPrice(carrental.getRentalPrice());
            // The incl. rental cost is set from the rental price, not from the argument's own
            // incl. cost.
            carrentalObject.setRentalcostincl(carrental.getRentalPrice());
            carrentalObject.setVouchertype(carrental.getVouchertype());
            carrentalObject.setVouchernumber(carrental.getVouchernumber());
            carrentalObject.setRemarks(carrental.getRemarks());
            
            // Only the status id is taken from the argument. The stored status row is looked up by
            // that id.
            ResStatusTable reservationStatus = em.find(ResStatusTable.class, carrental.getStatus().getResStatus());
            carrentalObject.setStatus(reservationStatus);
            
            em.merge(carrentalObject);
            
        } catch (Exception e) {
            logger.error("Error merging vehicle rental", e );
            throw e;
        }
    }
    
    /**
     * Creates one voucher per number from voucherStart to voucherEnd, both ends included. For
     * example, "100" to "102" with the company voucher type for the matching supplier gives C100,
     * C101 and C102. Both bounds are parsed as decimal integers, so leading zeros are lost ("007"
     * becomes 7). If start is greater than end, nothing is created. Parse failures are logged and
     * rethrown.
     */
    @Override
    public void loadVoucherRange(Long companyId, String voucherStart, String voucherEnd, String carSupplier, String voucherType) throws Exception{
        try {
            Integer rangeStart = new Integer(voucherStart);
            Integer rangeEnd = new Integer(voucherEnd);
            
            // Both bounds are inclusive. If the end is Integer.MAX_VALUE, i overflows after the
            // last value and the loop never reaches a value above the end.
            for (int i = rangeStart; i <= rangeEnd; i++) {
                CarVouchers carVouchers = new CarVouchers();
                carVouchers.setStatus(Boolean.FALSE);
                String voucherNumber = null;
                
                // The letter prefixes apply only for that one exact supplier URL. For any other or
                // null supplier the plain number is used.
                if (carSupplier != null && carSupplier.equals("http://www.zalvedor.co.za")) {
                    if (voucherType.equals("http://www.dortanex.com/car/vouchertype/speedline/employee") || voucherType.equals("http://www.dortanex.com/car/vouchertype/speedline/nonemployee")) {
                                voucherNumber = "S" + Integer.toString(i);
                    } else if (voucherType.equals("http://www.dortanex.com/car/vouchertype/company")) {
                                voucherNumber = "C" + Integer.toString(i);
                    } else if (voucherType.equals("http://www.dortanex.com/car/vouchertype/travel")) {
                                voucherNumber = "T" + Integer.toString(i);
                    }
                } else {
                    // Here the voucher type has no effect on the number. For example, 5 with any
                    // type gives "5".
                    voucherNumber = Integer.toString(i);
                }
                
                carVouchers.setVoucherNumber(voucherNumber);
                carVouchers.setCarSupplier(carSupplier);
                
                // Looked up again for every voucher in the range, with the same request each time.
                GetCarVoucherTypeResponse getCarVoucherTypeResponse = voucherService.getCarVoucherType(new GetCarVoucherTypeRequest(voucherType));
                carVouchers.setVoucherType(getCarVoucherTypeResponse.getCarVoucherType());
                
                // A company id that is not found gives a voucher with a null merchant, not an
                // error.
                Merchants merchants = em.find(Merchants.class, companyId);
                carVouchers.setMerchants(merchants);
                
                em.persist(carVouchers);
            }
        } catch (Exception e) {
            logger.error("There was a problem loading the voucher range: ", e );
            throw e;
        }
    }
    
    /**
     * Native SQL over the trip, reservation, rental and merchant tables. A rental is returned only
     * when its reservation number, its trip's travel order number and the trip company's URL all
     * match exactly. Results are mapped to Carrental entities.
     */
    @Override
    public List<Carrental> findCarrentalOnATripByReservationNumber(String companyUri, String orderNumber, String reservationNumber) {
        
        String strSQL = "SELECT carrental.* FROM TRIP INNER JOIN RESERVATION ON reservation.trip_id = trip.trip_id "
                + "INNER JOIN CARRENTAL ON carrental.reservationid = reservation.reservationid "
                + "INNER JOIN MERCHANTS ON merchants.merchant_id = trip.company_id "
                + "WHERE carrental.reservationnumber = :reservationNumber "
                + "AND trip.travel_order_num = :orderNumber "
                + "AND merchants.url = :companyUri";
        
        Query findReservationsQry = em.createNativeQuery(strSQL, Carrental.class);
        findReservationsQry.setParameter("reservationNumber", reservationNumber);
        findReservationsQry.setParameter("orderNumber", orderNumber);
        findReservationsQry.setParameter("companyUri", companyUri);
        return findReservationsQry.getResultList();
    }

    /**
     * Returns supplier car groups whose status is not 0, sorted by ranking and then description. A
     * non-null filter adds a case-insensitive substring match on the description. For example,
     * "Econ" is bound as "%econ%".
     */
    @Override
    public List<Cargroups> findCarGroups(Long carsupplierid, String groupNameFilter) {
        String queryStr = "select cg from Cargroups cg where cg.status <> 0 and cg.carsupplierid = :supplierID";
        if (groupNameFilter != null) {
            queryStr += " and lower(cg.description) like :filter";
        }
        queryStr += " order by cg.ranking,cg.description";
        
        Query query = em.createQuery(queryStr).setParameter("supplierID", carsupplierid);
        if (groupNameFilter != null) {
            // The parameter is bound only when the matching clause was added above, which keeps
            // the query text and its parameters in step.
            query.setParameter("filter", "%" + groupNameFilter.toLowerCase() + "%");
        }

        return query.getResultList();
    }
    
    /**
     * Like findCarGroups without a name filter, but sorted by description only. The merchant id is
     * bound straight to the group's car supplier id.
     */
    @Override
    public List<Cargroups> findCarGroupsByMerchant(Long merchantId) throws UnknownCarSupplierException {
        String queryStr = "select cg from Cargroups cg where cg.status <> 0 and cg.carsupplierid = :supplierID  order by cg.description";
        Query query = em.createQuery(queryStr).setParameter("supplierID", merchantId);
        return query.getResultList();
    }
        
    /**
     * Updates a managed rental from a CarHireObject, choosing the car group according to the
     * supplier. It returns true on success, and every failure surfaces as an exception, not as
     * false.
     */
    @Override
    public boolean editCarHire(Long rentalID, CarHireObject carObj) {
        
        Carrental carRental = em.find(Carrental.class, rentalID);

        Cargroups carGroup = null;
        
        // This branch is chosen only by an exact, case-sensitive match on the supplier's company
        // name. The group is then found by the region code and group code, and getSingleResult
        // throws unless exactly one group matches.
        if(carRental.getCarSupplier().getCompany_name() != null && carRental.getCarSupplier().getCompany_name().equals("Avis")) {

            Query findByAvisRegionCodeAndID =  em.createNamedQuery("Cargroups.findByAvisRegionCodeAndID"); 
            findByAvisRegionCodeAndID.setParameter(1, carObj.getAvisRegionCode());
            findByAvisRegionCodeAndID.setParameter(2, carObj.getCar_group_code());
            carGroup = (Cargroups) findByAvisRegionCodeAndID.getSingleResult();
        }
        else {
            // Otherwise the group is found in three steps: merchant by the supplier name, then car
            // supplier by merchant id, then groups by code for that supplier. The first two must
            // each match exactly one row.
            Query findCarMerchant = em.createNamedQuery("Merchants.findByName");
            findCarMerchant.setParameter(1, carObj.getCarSupplier());
            Merchants merchant = (Merchants) findCarMerchant.getSingleResult();

            Query findCarSupplier = em.createNamedQuery("Carsupplier.findByMerchantId");
            findCarSupplier.setParameter(1, merchant.getMerchant_id());
            Carsupplier carSupplier = (Carsupplier) findCarSupplier.getSingleResult();
                
            Query findByCodeAndSupplier = em.createNamedQuery("Cargroups.findByCodeAndSupplier");
            findByCodeAndSupplier.setParameter(1, carObj.getCar_group_code());
            findByCodeAndSupplier.setParameter(2, carSupplier.getCarsupplierid());
            List carGroups = findByCodeAndSupplier.getResultList();

            // An unknown group code stops the edit with an exception before any field of the
            // rental has been changed.
            if(carGroups.isEmpty()) {
                  throw new RuntimeException("Car group: " + carObj.getCar_group_code() + " not found in DB.");
            }

            // When several groups share the code, the first one returned is used.
            carGroup = (Cargroups) carGroups.get(0);  
        }
        
        // All field writes come after the group lookup, so a failed lookup leaves the rental
        // untouched.
        carRental.setFromDate(carObj.getFrom_date());
        carRental.setToDate(carObj.getTo_date());
        carRental.setCarGroup(carGroup);
        carRental.setPickuplocationcode(carObj.getPickupLocation());
        carRental.setDropofflocationcode(carObj.getPickupLocation());
        carRental.setRentalOfficeAdd(carObj.getPickupLocation());
        carRental.setReturnOfficeAdd(carObj.getPickupLocation()); 
        carRental.setRentalPrice(carObj.getUpfront_rental_price()); 
        carRental.setActualDuration(carObj.getActual_duration());
        carRental.setChargedDuration(carObj.getActual_duration());
        carRental.setRentalDuration(carObj.getActual_duration());
           
        // A null estimate leaves the stored kilometres as they were, while the cost fields below
        // are overwritten even with nulls.
        if(carObj.getEstKm() != null)
            carRental.setEstkm(BigInteger.valueOf(carObj.getEstKm()));
            
        carRental.setAdditexpexcl(carObj.getAdditExpExcl());
        carRental.setAdditexpincl(carObj.getAdditExpIncl());
        carRental.setRentalcostexc(carObj.getRentalCostExcl());
        carRental.setRentalcostincl(carObj.getRentalCostIncl());
        carRental.setWaiversexcl(carObj.getWaiversExcl());
        carRental.setWaiversincl(carObj.getWaiversIncl());
        carRental.setCosttax(carObj.getCostTax());
        carRental.setTotalexcl(carObj.getTotalCostExl());
        
        return true;
    }   
    
    /**
     * Collects the URL of each supplier on the company's inclusion list, in query order. A null
     * company id is refused with CompanyDoesNotExistException before any query runs.
     */
    @Override
    public GetCarSupplierInclusionResponse getCarSuppliersInclusionList(GetCarSupplierInclusionRequest getCarSupplierInclusionRequest) throws CompanyDoesNotExistException {
        
        if (getCarSupplierInclusionRequest.getCompanyId() == null) {
            throw new CompanyDoesNotExistException("Cannot identify company without company id");
        }
        TypedQuery<CarSupplierInclusionList> namedQuery = em.createNamedQuery("CarSupplierInclusionList.findByCompanyId", CarSupplierInclusionList.class);
        namedQuery.setParameter(1, getCarSupplierInclusionRequest.getCompanyId());
        
        GetCarSupplierInclusionResponse getCarSupplierInclusionResponse = new GetCarSupplierInclusionResponse();

        for (CarSupplierInclusionList carSupplierInclusionList : namedQuery.getResultList()) {
            
            // Rows without a supplier or a supplier URL are logged and skipped, so the response
            // may hold fewer URIs than there are rows.
            if (carSupplierInclusionList.getSupplier() == null || carSupplierInclusionList.getSupplier().getUrl() == null) {
                logger.warn("Car supplier inclusion list is invalid: "+carSupplierInclusionList);
                continue;
            }
            getCarSupplierInclusionResponse.getServiceProviderUris().add(carSupplierInclusionList.getSupplier().getUrl());
        }

        return getCarSupplierInclusionResponse;
    }
    
    /**
     * Builds depot groups for a company: the company's included supplier URIs go to
     * findVehicleHireDepots with the request's country, then the results are split into one group
     * for depots without a merchant and one group per merchant name.
     */
    @Override
    public GetClientSpecificVehicleHireDepotsResponse getClientSpecificVehicleHireDepots(GetClientSpecificVehicleHireDepotsRequest request) throws CompanyDoesNotExistException {

        // An empty inclusion list gives an empty provider set, so the depot lookup then uses its
        // branches that have no provider filter.
        GetCarSupplierInclusionResponse getCarSupplierInclusionResponse = getCarSuppliersInclusionList(new GetCarSupplierInclusionRequest(new Long(request.getCompanyId())));


        FindVehicleHireDepotsResponse findVehicleHireDepotsResponse = findVehicleHireDepots(new FindVehicleHireDepotsRequest(
                request.getCountryCode(), new HashSet<>(getCarSupplierInclusionResponse.getServiceProviderUris())));


        
        // Depots without a merchant are collected once per location code; the rest are grouped by merchant

        ServiceProviderVehicleHireDepots airportMultiCars = new ServiceProviderVehicleHireDepots(null);

        // TreeMap keeps the merchant groups sorted by company name, which sets their order in the
        // response.
        Map<String, ServiceProviderVehicleHireDepots> depotsByMerchant = new TreeMap<>();

        for (VehicleHireDepot vehicleHireDepot : findVehicleHireDepotsResponse.getVehicleHireDepots()) {
            
            // Merchant-less depots are deduplicated by trimmed location code through
            // containsAirport. A merchant-less depot whose code is already present matches neither
            // branch and is skipped.
            if (vehicleHireDepot.getMerchant() == null && !containsAirport(vehicleHireDepot.getLocationCode().trim(), airportMultiCars)) {

                // Looked up with the untrimmed code. When no airport is found, the description
                // argument is null.
                Airport candidate = airports.findAirportByIATACode(vehicleHireDepot.getLocationCode());

                airportMultiCars.getBranches().add(new RentalStation(vehicleHireDepot.getLocationName().trim(),
                        candidate != null ? "Airport: "+candidate.getAirportDescription()+", "+candidate.getCountryName() : null,
                        vehicleHireDepot.getLocationCode().trim(), null, null));
                
            } else if (vehicleHireDepot.getMerchant() != null) {
                
                // Creates the group the first time a company name is seen. Later depots of that
                // merchant are appended to it.
                if (!depotsByMerchant.containsKey(vehicleHireDepot.getMerchant().getCompany_name())) {
                    depotsByMerchant.put(vehicleHireDepot.getMerchant().getCompany_name(), new ServiceProviderVehicleHireDepots(vehicleHireDepot.getMerchant().getCompany_name()));
                }
                depotsByMerchant.get(vehicleHireDepot.getMerchant().getCompany_name()).getBranches().add(new RentalStation(vehicleHireDepot.getLocationName().trim(), vehicleHireDepot.getLocationCode().trim(), vehicleHireDepot.getMerchant().getCompany_name(), vehicleHireDepot.getMerchant()));
            }
        }
        
        GetClientSpecificVehicleHireDepotsResponse getClientSpecificVehicleHireDepotsResponse = new GetClientSpecificVehicleHireDepotsResponse();

        // The merchant-less group, when it has branches, comes first in the response, ahead of all
        // merchant groups.
        if (!airportMultiCars.getBranches().isEmpty()) {
            getClientSpecificVehicleHireDepotsResponse.getFilteredSuppliers().add(airportMultiCars);
        }
        
        for (Map.Entry<String, ServiceProviderVehicleHireDepots> entry  : depotsByMerchant.entrySet()) {
            getClientSpecificVehicleHireDepotsResponse.getFilteredSuppliers().add(entry.getValue());
        }

        return getClientSpecificVehicleHireDepotsResponse;
    }
    

    /**
     * Linear scan that reports whether any branch's supplier code equals the code given. It is
     * used to keep merchant-less depots unique by location code.
     */
    private boolean containsAirport(String airportCode, ServiceProviderVehicleHireDepots serviceProviderVehicleHireDepots) {
        for (RentalStation rentalStation : serviceProviderVehicleHireDepots.getBranches()) {
            if (rentalStation.getSupplierCode().equals(airportCode)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Chooses one of four depot queries according to whether a country code and service providers
     * are given. Both provider branches also add depots that have no merchant, within the country
     * when one is set.
     */
    @Override
    public FindVehicleHireDepotsResponse findVehicleHireDepots(FindVehicleHireDepotsRequest request) {

        FindVehicleHireDepotsResponse response = new FindVehicleHireDepotsResponse();
        // A "0" is appended to any non-null country code before it is bound. For example, a code
        // "XY" is bound as "XY0".
        String countryCode = request.getCountryCode() != null ? request.getCountryCode() + "0" : null;
        // Needs a non-null provider set. A provider set that is empty counts the same as no
        // provider filter.
        if (countryCode != null && request.getServiceProviders().isEmpty()) {

            response.getVehicleHireDepots().addAll(em.createNamedQuery("VehicleHireDepot.findByCountry")
                    .setParameter(1, countryCode)
                    .getResultList());
           
        } else if (countryCode == null && !request.getServiceProviders().isEmpty()) {


            // Provider depots first, then every merchant-less depot regardless of country.
            response.getVehicleHireDepots().addAll(em.createNamedQuery("VehicleHireDepot.findByServiceProviders")
                    .setParameter("serviceProviders", request.getServiceProviders())
                     .getResultList());

            // Merchant-less depots are appended, not merged, so the caller sees both lists in this
            // order.
            response.getVehicleHireDepots().addAll(em.createNamedQuery("VehicleHireDepot.findAllWithNoMerchant")
                    .getResultList());

        } else if (countryCode != null && !request.getServiceProviders().isEmpty()) {

            // Country and provider filters together, followed by merchant-less depots for the same
            // country.
            response.getVehicleHireDepots().addAll(em.createNamedQuery("VehicleHireDepot.findByServiceProvidersAndCountry")
                    .setParameter("serviceProviders", request.getServiceProviders())
                    .setParameter("countryCode", countryCode)
                    .getResultList());

            response.getVehicleHireDepots().addAll(em.createNamedQuery("VehicleHireDepot.findAllByCountryAndNoMerchant")
                    .setParameter("countryCode",countryCode)
                    .getResultList());

        } else {

            // With neither filter, every depot is returned.
            response.getVehicleHireDepots().addAll(em.createNamedQuery("VehicleHireDepot.findAll")
                    .getResultList());
        }
        
        logger.debug("Number of vehicle hire depots found "+response.getVehicleHireDepots().size());

        return response;
    }
    
    /**
     * Resolves one location code to exactly one depot and wraps it as a single rental station
     * inside a single supplier group. Company name and merchant are null when the depot has no
     * merchant.
     */
    @Override
    public RentalStationResponse getRentalStations(RentalStationRequest request) {

        // A blank location code is refused before any query.
        if (request.getLocationCode() == null || request.getLocationCode().trim().isEmpty()) {
            throw new RuntimeException("Location cannot be empty");
        }
        
        List<VehicleHireDepot> vehicleHireDepots = em.createNamedQuery("VehicleHireDepot.findByLocationCode", VehicleHireDepot.class)
        .setParameter(1, request.getLocationCode())
        .getResultList(); 

        // Zero or several matching depots both throw, so callers can rely on exactly one station.
        if (vehicleHireDepots.isEmpty()) {
            throw new RuntimeException("Found no locations for locationCode: " + request.getLocationCode());
        }
        if (vehicleHireDepots.size() > 1) {
            throw new RuntimeException("Found multiple locations for locationCode: " + request.getLocationCode());
        }

        VehicleHireDepot vehicleHireDepot = vehicleHireDepots.get(0);
        Merchants merchants = null;
        
        String companyName;
        // The company name and merchant are both taken from the depot's merchant, so they are set
        // together or both left null.
        if (vehicleHireDepot.getMerchant() != null) {
            companyName = vehicleHireDepot.getMerchant().getCompany_name();
            merchants = vehicleHireDepot.getMerchant();
        } else {
            companyName = null;
        }
        
        List<RentalStation> rentalStations = new ArrayList<>();
        rentalStations.add(new RentalStation(vehicleHireDepot.getLocationName().trim(), vehicleHireDepot.getLocationCode().trim(), companyName, merchants));
        
        RentalStationResponse rentalStationsResponse = new RentalStationResponse();
        // The group is named by the same company name as its station, which may be null.
        rentalStationsResponse.getSuppliers().add(new ServiceProviderVehicleHireDepots(rentalStations, companyName));
        
        return rentalStationsResponse;
    }
    
}
