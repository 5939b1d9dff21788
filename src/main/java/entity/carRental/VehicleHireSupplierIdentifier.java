/*
 * Links a booking engine, held as the supplier, to a depot, together with the code that this
 * supplier uses for that depot and a creation timestamp. The queries resolve identifiers from an
 * engine id and a collection of depot codes, optionally narrowed to one merchant url. Others list
 * identifiers for given merchants in a region, or for given engines at depots with no merchant.
 * With no @Table, the table name comes from the entity name.
 */
package entity.carRental;

import entity.BookingEngine;

import java.util.Calendar;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@NamedQueries({
		// :locationCodes, :merchants and :bookingEngines are bound as collections for IN.
		// findByMerchants sorts by merchant company_name, then by depot location name.
		@NamedQuery(name=VehicleHireSupplierIdentifier.findByBookingEngineAndLocationCode,query="SELECT o FROM VehicleHireSupplierIdentifier o where o.supplier.engineID = :bookingEngineId and o.vehicleHireDepot.locationCode in (:locationCodes)"),
		@NamedQuery(name=VehicleHireSupplierIdentifier.findByBookingEngineLocationCodeAndMerchantUrl,query="SELECT o FROM VehicleHireSupplierIdentifier o where o.supplier.engineID = :bookingEngineId and o.vehicleHireDepot.locationCode in (:locationCodes) and o.vehicleHireDepot.merchant.url = :merchantUrl"),
		@NamedQuery(name=VehicleHireSupplierIdentifier.findByMerchants,query="SELECT o FROM VehicleHireSupplierIdentifier o where o.vehicleHireDepot.merchant in (:merchants) and o.vehicleHireDepot.regionCode = :regionCode order by o.vehicleHireDepot.merchant.company_name, o.vehicleHireDepot.locationName"),
		@NamedQuery(name=VehicleHireSupplierIdentifier.findByBookingEngines,query="SELECT o FROM VehicleHireSupplierIdentifier o where o.supplier in (:bookingEngines) and o.vehicleHireDepot.merchant is null order by o.vehicleHireDepot.locationName")
})
public class VehicleHireSupplierIdentifier {

	public final static String findByBookingEngines="VehicleHireSupplierIdentifier.findByBookingEngines";
	public final static String findByBookingEngineAndLocationCode="VehicleHireSupplierIdentifier.findByBookingEngineAndLocationCode";
	public final static String findByBookingEngineLocationCodeAndMerchantUrl="VehicleHireSupplierIdentifier.findByBookingEngineLocationCodeAndMerchantUrl";
	public final static String findByMerchants="VehicleHireSupplierIdentifier.findByMerchants";
	
	// Generated from the vehicleHireSupplierIdentifier_ids sequence; with allocationSize=1, each
	// insert takes the next sequence value from the database.
	private Long id;
	
	private BookingEngine supplier;
	private VehicleHireDepot vehicleHireDepot;
	private String supplierCode;
	
	// Nothing in this class fills this timestamp, so it stays null unless a caller sets it before
	// persisting.
	private Calendar createAt;
	
	
	// No-argument constructor that JPA uses to instantiate loaded rows.
	public VehicleHireSupplierIdentifier(){
		
	}

	@Id
	@SequenceGenerator(name="vehicleHireSupplierIdentifier_sequence",sequenceName="vehicleHireSupplierIdentifier_ids",allocationSize=1)
	@GeneratedValue(strategy=GenerationType.SEQUENCE,generator="vehicleHireSupplierIdentifier_sequence")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Temporal(TemporalType.TIMESTAMP)
	public Calendar getCreateAt() {
		return createAt;
	}

	public void setCreateAt(Calendar createAt) {
		this.createAt = createAt;
	}

	// Only REFRESH cascades, so persisting this entity does not persist the engine; the engine
	// must already be stored or managed.
	@OneToOne(cascade={CascadeType.REFRESH}, targetEntity=BookingEngine.class)
	@JoinColumn(name="bookingEngineId")
	public BookingEngine getSupplier() {
		return supplier;
	}

	public void setSupplier(BookingEngine supplier) {
		this.supplier = supplier;
	}

	// Like the supplier, the depot is not cascaded on persist or merge and must already exist; it
	// is joined through vehicleHireDepotId.
	@OneToOne(cascade={CascadeType.REFRESH}, targetEntity=VehicleHireDepot.class)
	@JoinColumn(name="vehicleHireDepotId")
	public VehicleHireDepot getVehicleHireDepot() {
		return vehicleHireDepot;
	}

	public void setVehicleHireDepot(VehicleHireDepot vehicleHire) {
		this.vehicleHireDepot = vehicleHire;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String serviceProviderCode) {
		this.supplierCode = serviceProviderCode;
	}
	
	
	
}
