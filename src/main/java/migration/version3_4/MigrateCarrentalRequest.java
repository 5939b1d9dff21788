/*
 * Carries the input of one migration between the service's steps: a rental id, an optionally
 * preloaded Carrental, and whether the pre-migration check runs.
 */
package migration.version3_4;

import entity.carRental.Carrental;

import java.io.Serializable;

public class MigrateCarrentalRequest implements Serializable{

    /**
     * Defaults to 0, which basic validation rejects unless an entity is supplied.
     */
    private Long rentalID = 0L;
    private Carrental carrental = null;
    /**
     * When false, the check is skipped and migration is forced.
     */
    private boolean performMigrationCheck = true;

    public Long getRentalID() {
        return rentalID;
    }

    public void setRentalID(Long rentalID) {
        this.rentalID = rentalID;
    }

    public Carrental getCarrental() {
        return carrental;
    }

    public void setCarrental(Carrental carrental) {
        this.carrental = carrental;
    }

    public boolean isPerformMigrationCheck() {
        return performMigrationCheck;
    }

    public void setPerformMigrationCheck(boolean performMigrationCheck) {
        this.performMigrationCheck = performMigrationCheck;
    }
}
