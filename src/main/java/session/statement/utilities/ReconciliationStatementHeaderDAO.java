/*
 * Serializable holder for a statement's header values: issuer, period, statement id and the
 * accounts-upload file name. Its plain getters and setters hold no logic, and every field starts
 * as null.
 */
package session.statement.utilities;

import java.io.Serializable;

/**
 * This class represents the Statement header detail
 */
public class ReconciliationStatementHeaderDAO implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable across recompiles as long as
     * the fields stay compatible.
     */
    @SuppressWarnings("compatibility:178945690183")
    private static final long serialVersionUID = 178945690183L;
    private String issuer;
    /**
     * The period is kept as ready-made text, not as separate start and end dates.
     */
    private String statementPeriod;
    /**
     * Integer here, while the lookup beans take statement ids as Long.
     */
    private Integer statementId;
    private String accountsUploadFileName;

    public String getAccountsUploadFileName() {
        return accountsUploadFileName;
    }

    public void setAccountsUploadFileName(String accountsUploadFileName) {
        this.accountsUploadFileName = accountsUploadFileName;
    }

    public Integer getStatementId() {
        return statementId;
    }

    public void setStatementId(Integer statementId) {
        this.statementId = statementId;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public String getStatementPeriod() {
        return statementPeriod;
    }

    public void setStatementPeriod(String statementPeriod) {
        this.statementPeriod = statementPeriod;
    }
}
