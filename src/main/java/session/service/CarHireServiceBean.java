/*
 * Stateless local EJB that reads and writes car hire data through an injected JPA EntityManager.
 * It persists hire requests, lists car suppliers, and, given a company id, builds the grouped
 * depot list returned to callers. findVehicleHireDepots puts the depots from one named query for
 * the fixed code "ZA0" into a leading group. It then adds the branch depots of the merchants on
 * the company's inclusion list, one group per merchant company name. The toDepot overloads turn
 * each depot row into a Depot whose URI is AVIS_URI plus a location or supplier code.
 */
package session.service;

import entity.CarSupplierInclusionList;
import entity.Merchants;
import entity.carRental.CarHireRequest;
import entity.carRental.Carsupplier;
import entity.carRental.VehicleHireDepot;
import entity.carRental.VehicleHireSupplierIdentifier;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import session.service.vehicleRental.cars.Depot;
import session.service.vehicleRental.cars.DepotType;
import session.service.vehicleRental.cars.SupplierDepotGroup;

@Stateless
@Local(CarHireServiceLocal.class)
public class CarHireServiceBean implements CarHireServiceLocal {

    /**
     * The container injects this for each call; setEntityManager lets code outside the container
     * supply it instead.
     */
    @PersistenceContext
    EntityManager entityManager;

    /**
     * Prefix for every Depot URI built here. The per-depot code is appended with no separator, so
     * a code "ABC1" gives this prefix followed directly by ABC1.
     */
    static final String AVIS_URI = "http://www.avis.co.za/location/";

    @Override
    public Long persistCarHireRequest(CarHireRequest carHireRequest) throws Exception {
        entityManager.persist(carHireRequest);
        // Returns whatever request id the entity holds once persist has run.
        return carHireRequest.getRequestID();
    }

    @Override
    public List<Carsupplier> findAllCarSuppliers() {
        Query findAllCarSuppliers = entityManager.createNamedQuery("Carsupplier.findAll");

        return findAllCarSuppliers.getResultList();
    }

    @Override
    public List<Object[]> findAllCarSupplierIdAndNames() {
        // Native SQL joins suppliers to merchants on merchant id. Each row is an Object[] of
        // supplier id and company name, typed as the JDBC driver maps them.
        Query query = entityManager
                .createNativeQuery("select distinct cs.carsupplierid, m.company_name from carsupplier cs, merchants m where cs.merchantid = m.merchant_id");

        return query.getResultList();
    }

    @Override
    public List<CarHirServiceProvider> findAllCarServiceProviders() {
        // Rows come back as supplier id, company name, url and merchant id, ordered by company
        // name, and the returned list keeps that order.
        List<Object[]> results = entityManager
                .createNativeQuery("select distinct cs.carsupplierid, m.company_name,m.url, m.merchant_id from carsupplier cs, merchants m where cs.merchantid = m.merchant_id order by m.company_name")
                .getResultList();

        List<CarHirServiceProvider> carHirServiceProviders = new ArrayList<>();
        for (Object[] result : results) {
            CarHirServiceProvider carHirServiceProvider = new CarHirServiceProvider();
            // Each column is null-checked on its own. The numeric ids are cast to BigInteger and
            // narrowed with longValue, so any other numeric type from the driver raises
            // ClassCastException.
            carHirServiceProvider.setCarSupplierId(result[0] != null ? ((BigInteger) result[0]).longValue() : null);
            carHirServiceProvider.setName(result[1] != null ? result[1].toString() : null);
            carHirServiceProvider.setUri(result[2] != null ? result[2].toString() : null);
            carHirServiceProvider.setMerchantId(result[3] != null ? ((BigInteger) result[3]).longValue() : null);

            carHirServiceProviders.add(carHirServiceProvider);
        }

        return carHirServiceProviders;
    }

    @Override
    public Carsupplier getCarSupplierByCarSupplierId(Long carSupplierId) {
        // Returns null when no supplier has that id, as EntityManager.find does.
        return entityManager.find(Carsupplier.class, carSupplierId);
    }

    @Override
    public GetVehicleHireDepotsResponse findVehicleHireDepots(GetVehicleHireDepotsRequest getVehicleHireDepotsRequest) throws CompanyDoesNotExistException {

        // A null company id is rejected before any query runs, because the inclusion list lookup
        // below is keyed on it.
        if (getVehicleHireDepotsRequest.getCompanyId() == null) {
            throw new CompanyDoesNotExistException("Cannot identify company without company id");

        }

        // Each depot from this named query becomes a Depot with its own location code as the URI
        // suffix, and all of them go into the first, unnamed group.
        List<VehicleHireDepot> vehicleHireDepots = entityManager.createNamedQuery("VehicleHireDepot.findAllByCountryAndNoMerchant", VehicleHireDepot.class).setParameter("countryCode", "ZA0").getResultList();

        SupplierDepotGroup airportDepots = new SupplierDepotGroup();

        for (VehicleHireDepot vehicleHireDepot : vehicleHireDepots) {
            airportDepots.getDepots().add(toDepot(vehicleHireDepot));
        }

        List<CarSupplierInclusionList> carSupplierInclusions = entityManager.createNamedQuery("CarSupplierInclusionList.findByCompanyId", CarSupplierInclusionList.class)
                .setParameter(1, getVehicleHireDepotsRequest.getCompanyId()).getResultList();

        // The TreeMap keyed by merchant company name keeps the supplier groups sorted by name.
        // Merchants that share a company name end up in the same group.
        Map<String, SupplierDepotGroup> supplierBranches = new TreeMap<>();

        // A HashSet, so a merchant listed more than once in the inclusion list is passed to the
        // next query only once.
        Set<Merchants> merchants = new HashSet<>();
        for (CarSupplierInclusionList carSupplierInclusionList : carSupplierInclusions) {
            merchants.add(carSupplierInclusionList.getSupplier());
        }

        List<VehicleHireSupplierIdentifier> supplierDownTownBranches = entityManager
                .createNamedQuery("VehicleHireSupplierIdentifier.findByMerchants", VehicleHireSupplierIdentifier.class)
                .setParameter("merchants", merchants)
                .setParameter("regionCode", "ZA0")
                .getResultList();
        for (VehicleHireSupplierIdentifier vehicleHireSupplierIdentifier : supplierDownTownBranches) {
            Merchants merchant = vehicleHireSupplierIdentifier.getVehicleHireDepot().getMerchant();
            String supplierName = merchant.getCompany_name();
            // The first identifier seen for a name creates its group; later identifiers with the
            // same name add to it.
            SupplierDepotGroup supplierDepotGroup = supplierBranches.get(supplierName);
            if (supplierDepotGroup == null) {
                supplierDepotGroup = new SupplierDepotGroup(supplierName);
                supplierBranches.put(supplierName, supplierDepotGroup);
            }
            // Branch depots use the identifier's supplier code as the URI suffix, not the depot's
            // own location code.
            supplierDepotGroup.getDepots().add(toDepot(vehicleHireSupplierIdentifier.getVehicleHireDepot(),
                    vehicleHireSupplierIdentifier.getSupplierCode()));
        }

        List<SupplierDepotGroup> supplierDepotGroups = new ArrayList<>();
        // The unowned depot group always comes first, followed by the supplier groups in name
        // order.
        supplierDepotGroups.add(airportDepots);
        supplierDepotGroups.addAll(supplierBranches.values());

        return new GetVehicleHireDepotsResponse(supplierDepotGroups);
    }

    private Depot toDepot(VehicleHireDepot vehicleHireDepot) {
        return toDepot(vehicleHireDepot, vehicleHireDepot.getLocationCode());
    }

    private Depot toDepot(VehicleHireDepot vehicleHireDepot, String supplierCode) {
        // A depot with a merchant is a BRANCH and gets " - " plus the merchant company name
        // appended, so "  Central " with merchant name "Supplier A" becomes "Central - Supplier
        // A". Without a merchant it is an AIRPORT and keeps just the trimmed name. The location
        // name must be non-null because it is trimmed.
        DepotType depotType = vehicleHireDepot.getMerchant() != null ? DepotType.BRANCH : DepotType.AIRPORT;
        String name = vehicleHireDepot.getLocationName().trim();
        if (vehicleHireDepot.getMerchant() != null) {
            name += " - " + vehicleHireDepot.getMerchant().getCompany_name();
        }
        
        return new Depot(name, AVIS_URI + supplierCode, depotType);
    }

    /**
     * Builds a Depot from explicit parts using the same prefix-plus-code URI rule.
     */
    private Depot toDepot(String locationName, String supplierCode, DepotType depotType) {
        return new Depot(locationName, AVIS_URI + supplierCode, depotType);
    }

    /**
     * Replaces the EntityManager that the container would otherwise inject.
     */
    public void setEntityManager(EntityManager entityManager) {
        this.entityManager = entityManager;
    }
}
