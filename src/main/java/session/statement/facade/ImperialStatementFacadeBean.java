/*
 * Car-rental statement facade that passes loading and reconciliation to the
 * CarStatementServiceLocal bound by bean name, printing progress to standard error. A CSV is
 * loaded into a Statement, and that Statement is reconciled in the same call. The bulk method
 * reconciles every statement matched by its JPQL query, and reconcile handles a single stored
 * statement looked up by id.
 */
package session.statement.facade;

import com.dortanex.suppliers.Supplier;

import entity.statement.Statement;

import java.io.File;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import session.statement.service.CarStatementServiceLocal;

@Stateless
@Supplier(value = "http://www.imperial.co.za")
public class ImperialStatementFacadeBean implements CarStatementFacadeLocal{

    @PersistenceContext
    EntityManager em;
    @EJB(beanName="ImperialStatementServiceBean")
    CarStatementServiceLocal imperialStatementService;

    @Override
    public void runReconciliation(File csvFile, Long companyId) {

        Statement imperialStatement = imperialStatementService.loadStatement(csvFile, companyId);
        // The getId call means a null Statement from the service throws here before reconcile is
        // reached.
        System.err.println("Imperial Statement has been saved to DB..." + imperialStatement.getId());
        imperialStatementService.reconcile(imperialStatement);
        System.err.println("Imperial Statement has been reconciled to Dortanex...");
    }

    @Override
    public void backRunReconciliation() {

        // Retrieve the Imperial statements with an id above 330 from the database
        List<Statement> imperialStatementList = em.createQuery("SELECT o FROM Statement o WHERE o.issuer = 'IMPERIAL_CAR_RENTAL' and o.id > 330").getResultList();

        // An empty result list skips the loop; otherwise the statements are reconciled one after
        // another.
        if (imperialStatementList != null && imperialStatementList.size() > 0) {
            for (Statement imperialStatement : imperialStatementList) {

                imperialStatementService.reconcile(imperialStatement);
                System.err.println("Imperial Statement has been reconciled to Dortanex...");
            }
        }
    }

    @Override
    public void reconcile(Long statementId) {
        // em.find returns null for an unknown id, and the service then receives null.
        Statement imperialStatement = em.find(Statement.class, statementId);
        imperialStatementService.reconcile(imperialStatement);
    }
}
