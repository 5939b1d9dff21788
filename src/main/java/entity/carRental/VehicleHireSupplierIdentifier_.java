/*
 * Static metamodel for VehicleHireSupplierIdentifier; the provider populates these attributes, so
 * criteria queries can name supplier, depot, code, id and timestamp without strings.
 */
package entity.carRental;

import entity.BookingEngine;

import java.util.Calendar;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VehicleHireSupplierIdentifier.class)
public abstract class VehicleHireSupplierIdentifier_ {

	public static volatile SingularAttribute<VehicleHireSupplierIdentifier, Long> id;
	public static volatile SingularAttribute<VehicleHireSupplierIdentifier, Calendar> createAt;
	public static volatile SingularAttribute<VehicleHireSupplierIdentifier, String> supplierCode;
	public static volatile SingularAttribute<VehicleHireSupplierIdentifier, BookingEngine> supplier;
	public static volatile SingularAttribute<VehicleHireSupplierIdentifier, VehicleHireDepot> vehicleHireDepot;

}
