/*
 * Checked exception thrown by the car rental migration service, optionally wrapping a cause.
 */
package migration.version3_4;

public class CarrentalMigrationException extends Exception {
    public CarrentalMigrationException(String msg, Throwable e){
        super(msg, e);
    }
    public CarrentalMigrationException(String msg){
        super(msg);
    }
}
