/*
 * Declares the local, web-service-exposed hotel provider migration entry point.
 */
package migration.version3_3;

import javax.ejb.Local;
import javax.jws.WebService;

@Local
@WebService()
public interface HotelMigration {

    public void migrateHotelsToNewStructure();


}
