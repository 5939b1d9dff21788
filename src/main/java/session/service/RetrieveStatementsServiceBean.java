/*
 * Stateless bean with three ways to read statements: a named query for one company's statements, a
 * native SQL join that builds reconciliation header summaries for one owner, and a lookup by
 * primary key. Each call stands alone on the injected entity manager. Both list methods catch
 * every exception and print it to standard error. getIssuerStatement then returns null, while the
 * header method returns the summaries built before the failure, which may be none or only some.
 */
package session.service;

import entity.statement.Statement;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;
import javax.naming.Context;
import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import session.statement.utilities.ReconciliationStatementHeaderDAO;

@Stateless
public class RetrieveStatementsServiceBean implements RetrieveStatementsServiceLocal {

    Context context = null;
    @PersistenceContext
    EntityManager entityManager;

    @Override
    public List<Statement> getIssuerStatement(Long companyId) throws Exception {
        // Stays null if the query fails, so callers must handle null as well as an empty list.
        List<Statement> statementHeaderList = null;
        try {
            // The company id is bound as positional parameter 1 of the named query.
            Query queryToRunToGetStatements = entityManager.createNamedQuery("Statement.findByOwnerId");
            queryToRunToGetStatements.setParameter(1, companyId);
            statementHeaderList = queryToRunToGetStatements.getResultList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statementHeaderList;
    }

    @Override
    public List<ReconciliationStatementHeaderDAO> getReconciliationStatementHeadersByOwnerID(Long ownerId) {
        // Created before the try block, so a failure still returns a list, empty or partly filled,
        // rather than null.
        List<ReconciliationStatementHeaderDAO> reconciliationStatementHeaderDAOList = new ArrayList<ReconciliationStatementHeaderDAO>();
        try {
            // Column order is read by index below: 0 issuer, 1 period text built as start || ' - '
            // || end (start A and end B give "A - B"), 2 start date, 3 statement id, 4 report
            // name. Rows are sorted with the newest period first. The LEFT JOIN keeps owners with
            // no upload row, whose report name is null, and an owner with several upload rows
            // gives one row per upload for each statement.
            String strSQL = "SELECT statementHeader.issuer, statementPeriod.startDate || ' - ' || statementPeriod.endDate, "
                    + "statementPeriod.startDate, statementHeader.id, reconciliationaccountsupload.reportname "
                    + "FROM  STATEMENTHEADER statementHeader "
                    + "INNER JOIN STATEMENTPERIOD statementPeriod ON statementPeriod.id = statementHeader.period_id "
                    + "LEFT JOIN RECONCILIATIONACCOUNTSUPLOAD ON reconciliationaccountsupload.merchant_merchant_id = statementHeader.ownerid "
                    + "WHERE statementHeader.ownerid = :ownerId "
                    + "ORDER BY statementPeriod.startDate desc";

            Query findStatementHeaderDetailsQry = entityManager.createNativeQuery(strSQL);
            findStatementHeaderDetailsQry.setParameter("ownerId", ownerId);

            List<Object[]> statementHeaderList = findStatementHeaderDetailsQry.getResultList();

            for (Object[] statementHeader : statementHeaderList) {
                ReconciliationStatementHeaderDAO reconciliationStatementHeaderDAO = new ReconciliationStatementHeaderDAO();

                String issuer = (String) statementHeader[0];
                // The cast needs the database to return the concatenated period as a string.
                String statementPeriod = (String) statementHeader[1];
                // Read through Number because the driver may return the id as Integer, Long or
                // BigDecimal depending on the column type; intValue keeps only the low 32 bits of
                // larger values.
                Integer statementId = ((Number) statementHeader[3]).intValue();
                String reportName = (String) statementHeader[4];

                reconciliationStatementHeaderDAO.setIssuer(issuer);
                reconciliationStatementHeaderDAO.setStatementPeriod(statementPeriod);
                reconciliationStatementHeaderDAO.setStatementId(statementId);
                reconciliationStatementHeaderDAO.setAccountsUploadFileName(reportName);

                reconciliationStatementHeaderDAOList.add(reconciliationStatementHeaderDAO);
            }
        } catch (Exception ex) {
            System.err.println("Unexpected error ocurred in RetrieveStatementsFacadeBean: " + ex.getMessage());
            ex.printStackTrace();
        }
        return reconciliationStatementHeaderDAOList;
    }

    /**
     * Retrieves whole statement by Id
     *
     * @param statementId
     * @return statement
     * @throws javax.persistence.EntityNotFoundException
     */
    @Override
    public Statement getStatementById(Long statementId) throws EntityNotFoundException {
        // find returns null for an id with no statement instead of throwing.
        return entityManager.find(Statement.class, statementId);
    }
}
