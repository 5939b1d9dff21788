/*
 * Car-rental statement facade that delegates loading and reconciling to a CarStatementServiceLocal
 * chosen by bean name and records its progress through a log4j logger. A new CSV becomes a
 * Statement through loadStatement, and that Statement is reconciled straight away. Stored
 * statements can also be reconciled again, either in bulk through a JPQL query or one at a time by
 * id.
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

import org.apache.log4j.Logger;

import session.statement.service.CarStatementServiceLocal;

@Stateless
@Supplier(value = "http://bidvest.co.za/")
public class BidvestStatementFacadeBean implements CarStatementFacadeLocal {

    /**
     * Progress messages go out at debug level, so they appear only when debug logging is enabled
     * for this class.
     */
    private Logger logger = Logger.getLogger(BidvestStatementFacadeBean.class);
    @PersistenceContext
    EntityManager em;
    @EJB(beanName="BidvestStatementServiceBean")
    CarStatementServiceLocal bidvestStatementService;

    @Override
    public void runReconciliation(File csvFile, Long companyId) {

        Statement bidvestStatement = bidvestStatementService.loadStatement(csvFile, companyId);
        // getId is called on the loaded Statement, so a null from loadStatement throws here and
        // reconcile never runs.
        logger.debug("Bidvest Statement has been saved to DB..." + bidvestStatement.getId());
        bidvestStatementService.reconcile(bidvestStatement);
        logger.debug("Bidvest Statement has been reconciled to Dortanex...");
    }

    @Override
    public void backRunReconciliation() {
        logger.debug("Doing backRunReconciliation");


        // Retrieve the Bidvest statements with an id above 330 from the database
        List<Statement> bidvestStatementList = em.createQuery("SELECT o FROM Statement o WHERE o.issuer = 'BIDVEST_CAR_RENTAL' and o.id > 330").getResultList();

        // An empty result skips the loop; otherwise each statement is reconciled in query order.
        if (bidvestStatementList != null && bidvestStatementList.size() > 0) {
            for (Statement bidvestStatement : bidvestStatementList) {

                bidvestStatementService.reconcile(bidvestStatement);
                logger.debug("Bidvest Statement has been reconciled to Dortanex...");
            }
        }
    }

    @Override
    public void reconcile(Long statementId) {
        // An unknown id gives null, and the service receives that null as it is.
        Statement bidvestStatement = em.find(Statement.class, statementId);
        bidvestStatementService.reconcile(bidvestStatement);
    }
}
