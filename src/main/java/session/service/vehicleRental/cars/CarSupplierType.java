/*
 * Two constants telling rental suppliers apart from transfer suppliers.
 */
package session.service.vehicleRental.cars;

public enum CarSupplierType {
    CAR_RENTAL, TRANSFER
}
