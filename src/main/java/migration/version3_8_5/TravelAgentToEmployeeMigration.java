/*
 * Local and web-service contract exposing one call that runs the travel-agent employee migration.
 */
package migration.version3_8_5;

import javax.ejb.Local;
import javax.jws.WebService;

@Local
@WebService
public interface TravelAgentToEmployeeMigration {

    public void createEmployeeDetailsForTravelAgents();

}
