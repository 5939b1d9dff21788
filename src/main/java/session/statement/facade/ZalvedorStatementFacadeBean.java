/*
 * Car-rental statement facade that leaves the parsing and matching to its injected
 * CarStatementServiceLocal and keeps no state of its own beyond container-injected fields.
 * runReconciliation first loads the CSV into a persisted Statement and then reconciles that same
 * object, so the two service calls must run in that order. backRunReconciliation reconciles every
 * stored statement returned by a JPQL query on issuer and id, and reconcile does the same for a
 * single statement fetched by id.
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

/**
 * Stateless car-statement facade selected by the Zalvedor supplier URL. The service is bound by
 * the bean name ZalvedorStatementServiceBean.
 */
@Stateless
@Supplier(value = "http://www.zalvedor.co.za")
public class ZalvedorStatementFacadeBean implements CarStatementFacadeLocal {

    @EJB(beanName = "ZalvedorStatementServiceBean")
    CarStatementServiceLocal zalveDorStatementService;
    @PersistenceContext
    EntityManager em;

    @Override
    public void runReconciliation(File csvFile, Long companyId) {

        // The local name europStatement holds the Statement that loadStatement returns for this
        // company.
        Statement europStatement = zalveDorStatementService.loadStatement(csvFile, companyId);
        System.err.println("ZalveDor Statement has been saved to DB...");
        // reconcile works on the object returned just above, so it only runs after the load has
        // succeeded.
        zalveDorStatementService.reconcile(europStatement);
        System.err.println("ZalveDor Statement has been reconciled to Dortanex...");
    }

    @Override
    public void backRunReconciliation() {

        // Retrieve the ZalveDor statements with an id above 330 from the database
        List<Statement> zalveDorStatementList = em.createQuery("SELECT o FROM Statement o WHERE o.issuer = 'ZALVEDOR_RENTAL' and o.id > 330").getResultList();

        // An empty result list skips the loop, so no service call is made.
        if (zalveDorStatementList != null && zalveDorStatementList.size() > 0) {
            for (Statement zalveDorStatement : zalveDorStatementList) {

                // Each statement is reconciled in query order.
                zalveDorStatementService.reconcile(zalveDorStatement);
                System.err.println("ZalveDor Statement has been reconciled to Dortanex...");
            }
        }
    }

    @Override
    public void reconcile(Long statementId) {
        // em.find returns null for an unknown id, and that null goes straight to the service.
        zalveDorStatementService.reconcile(em.find(Statement.class, statementId));
    }
}
