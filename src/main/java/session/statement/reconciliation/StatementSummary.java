/*
 * Serializable summary of one card statement for listing. retrieveStatements fills the issuer, the
 * period text, the statement id and the accounts upload file name. It leaves the transaction count
 * and total cost null. Being Serializable lets instances be passed by value or stored in a
 * session. The accessors only read and write fields, with no checks or defaults.
 */
package session.statement.reconciliation;

import java.io.Serializable;
import java.math.BigDecimal;

public class StatementSummary implements Serializable {
	/**
	 * Fixed so that serialized summaries stay readable after recompiling, as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 178945690183L;
	private String issuer;
	private String statementPeriod;
	/**
	 * Narrowed from the database id with intValue, so an id above Integer.MAX_VALUE would wrap to
	 * a different value.
	 */
	private Integer statementId;
	/**
	 * Null when the statement owner has no upload row in the join.
	 */
	private String accountsUploadFileName;
	private Long numberOfTransactions;
	private BigDecimal totalCostOfTransactions;
	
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
	
	public Long getNumberOfTransactions() {
		return numberOfTransactions;
	}
	
	public void setNumberOfTransactions(Long numberOfTransactions) {
		this.numberOfTransactions = numberOfTransactions;
	}
	
	public BigDecimal getTotalCostOfTransactions() {
		return totalCostOfTransactions;
	}
	
	public void setTotalCostOfTransactions(BigDecimal totalCostOfTransactions) {
		this.totalCostOfTransactions = totalCostOfTransactions;
	}
}
