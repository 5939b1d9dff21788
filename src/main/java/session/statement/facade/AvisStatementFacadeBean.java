/*
 * Car-rental statement facade that hands every step to a CarStatementServiceLocal bound by bean
 * name, using its own EntityManager only to fetch stored statements. A new CSV is loaded into a
 * Statement, and that same Statement is then reconciled. The other two entry points reconcile
 * statements already in the database, either in bulk or one by id.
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
@Supplier(value = "http://www.avis.co.za")
public class AvisStatementFacadeBean implements CarStatementFacadeLocal {

    @PersistenceContext
    EntityManager em;
    @EJB(beanName="AvisStatementServiceBean")
    CarStatementServiceLocal avisStatementService;

    @Override
    public void runReconciliation(File csvFile, Long companyId) {

        Statement avisStatement = avisStatementService.loadStatement(csvFile, companyId);
        System.err.println("Avis Statement has been saved to DB...");
        // reconcile gets the Statement that loadStatement returned, so the load has to finish
        // first.
        avisStatementService.reconcile(avisStatement);
        System.err.println("Avis Statement has been reconciled to Dortanex...");
    }

    @Override
    public void backRunReconciliation() {

        // Retrieve the Avis statements with an id above 330 from the database
        List<Statement> avisStatementList = em.createQuery("SELECT o FROM Statement o WHERE o.issuer = 'AVIS_CAR_RENTAL' and o.id > 330").getResultList();

        // getResultList returns an empty list when nothing matches, and then no service call is
        // made.
        if (avisStatementList != null && avisStatementList.size() > 0) {
            for (Statement avisStatement : avisStatementList) {

                avisStatementService.reconcile(avisStatement);
                System.err.println("Avis Statement has been reconciled to Dortanex...");
            }
        }
    }

    @Override
    public void reconcile(Long statementId) {
        // An unknown id gives null, and that null is passed to the service unchanged.
        Statement avisStatement = em.find(Statement.class, statementId);
        avisStatementService.reconcile(avisStatement);
    }
}
