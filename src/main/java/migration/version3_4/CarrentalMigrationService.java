package migration.version3_4;

import javax.jws.WebService;

/**
 * Exposed as a SOAP endpoint. Any failure, including a missing rental or missing reservation data,
 * reaches callers as CarrentalMigrationException.
 */
@WebService
public interface CarrentalMigrationService {
    /**
     * Migrates a car rental to version3.4
     *
     * This migration includes following aspects.
     *
     * 1) Generates a unique booking confirmation document.
     * 2) Persists the booking confirmation document into SupplierBookingConfirmation entity.
     * 3) Creates a Supplier Invoice from the Rental entity record rentalPrice.
     *       > The invoice is also persisted and linked to the booking confirmation.
     *
     * @param rentalId id of the car rental to migrate
     * @return the migration result, with the generated invoice and booking confirmation URIs
     */
    MigrateCarrentalResponse migrateCarrental(Long rentalId) throws CarrentalMigrationException;
}
