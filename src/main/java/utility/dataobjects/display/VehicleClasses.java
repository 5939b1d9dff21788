/*
 * Loads one car supplier's vehicle classes for display. The constructor looks up the supplier's ID
 * by name, fetches its car groups with status 1 and copies them, in order, into a LinkedList that
 * getVehicleClassesLinkedList returns. No placeholder entry is added first.
 */
package utility.dataobjects.display;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;

import utility.DatabaseOperations;

public class VehicleClasses {
	
	@SuppressWarnings("unused")
	private VehicleClasses vehicleClasses;
	@SuppressWarnings("unchecked")
	private LinkedList vehicleClassesLinkedList = null;
	@SuppressWarnings("unchecked")
	private ArrayList vehicleClassesArrayList = null;
	private Long carSupplierID = null;

	@SuppressWarnings("unchecked")
	public VehicleClasses(String supplierName)
			throws SQLException {
		
		vehicleClassesLinkedList = new LinkedList();
		try {
			DatabaseOperations databaseOperations = new DatabaseOperations();
			// The ID is passed on as a string, so this lookup must return a non-null ID for the
			// next call to work.
			carSupplierID = databaseOperations
					.getCarSupplierIDByName(supplierName);
			vehicleClassesArrayList = databaseOperations
					.getCarGroupsByCarSupplierIDandStatus(carSupplierID
							.toString(), new Integer(1));
			for (int i = 0; i < vehicleClassesArrayList.size(); i++) {
				vehicleClassesLinkedList
						.add(vehicleClassesArrayList.get(i));
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw new SQLException();
		}
	}

	@SuppressWarnings("unchecked")
	public LinkedList getVehicleClassesLinkedList() {
		return vehicleClassesLinkedList;
	}
}
