/*
 * Maps one statement line: two dates kept as calendar dates, many-to-one links to a bank account
 * and to the parent statement, and one-to-one cost, allocation and detail records. This side owns
 * the statementid and bankaccountid columns, while the cost, allocation and detail each own the
 * key back to the item (mappedBy="statementItem"). The three named queries look up an item by its
 * dates, amount and order number, and two of them add detail-specific fields.
 */
package entity.statement;

import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@NamedQueries({
	// The theta join on equal ids keeps only items whose detail row has a FlightItemDetail with
	// the same id; all seven named parameters must be bound, and the paths si.cost and
	// si.costAllocation act as inner joins, so items lacking either never match.
	@NamedQuery(name="StatementItem.findFlightItemDetail", query="SELECT si FROM StatementItem si, FlightItemDetail fid where si.statementItemDetail.id = fid.id AND si.transactionDate = :transactionDate AND si.processDate = :processDate AND si.cost.amount = :amount AND si.costAllocation.orderNumber = :orderNumber AND fid.ticketNumber = :ticketNumber AND fid.reservationNumber = :reservationNumber AND fid.passengerName = :passengerName"),
	@NamedQuery(name="StatementItem.findHotelItemDetail", query="SELECT Object(si) FROM StatementItem si JOIN si.cost c " +
			"JOIN si.costAllocation ca JOIN si.statementItemDetail sid WHERE si.transactionDate = :transactionDate AND si.processDate = :processDate AND c.amount = :amount " +
			"AND ca.orderNumber = :orderNumber "),
	@NamedQuery(name="StatementItem.findCarItemDetail", query="select si from StatementItem si, CarItemDetail cid where si.statementItemDetail.id = cid.id and si.transactionDate = :transactionDate " +
			"AND si.processDate = :processDate AND si.cost.amount = :amount AND si.costAllocation.orderNumber = :orderNumber AND cid.rentalAgreementNumber = :rentalAgreementNumber ")
})
public class StatementItem {
	private Long id;
	private Date transactionDate;
	private Date processDate;
	private CostAllocation costAllocation;
	private Cost cost;
	private BankAccount bankAccount;
	private StatementItemDetail statementItemDetail;
	private Statement statement;

	// The cascade includes persist, so saving an item with a new bank account inserts that account
	// too; the key column is bankaccountid. Removal does not cascade: items of other statements
	// share the account.
	@ManyToOne(cascade={CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH})
	@JoinColumn(name="bankaccountid")
	public BankAccount getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(BankAccount bankAccount) {
		this.bankAccount = bankAccount;
	}
	/**
	 * @return the statement
	 */
	@ManyToOne(cascade={CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH})
	@JoinColumn(name="statementid")
	public Statement getStatement() {
		return statement;
	}
	/**
	 * @param statement the statement to set
	 */
	public void setStatement(Statement statement) {
		this.statement = statement;
	}
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	// Only the date part is stored, so any time of day set here is gone after a reload.
	@Temporal(TemporalType.DATE)
	public Date getTransactionDate() {
		return transactionDate;
	}
	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}
	@Temporal(TemporalType.DATE)
	public Date getProcessDate() {
		return processDate;
	}
	public void setProcessDate(Date processDate) {
		this.processDate = processDate;
	}
	// Cascade ALL saves and deletes the allocation with the item, but the key is written from the
	// allocation's statementItem field, which must point back to this item.
	@OneToOne(cascade={CascadeType.ALL}, mappedBy="statementItem")
	public CostAllocation getCostAllocation() {
		return costAllocation;
	}
	public void setCostAllocation(CostAllocation costAllocation) {
		this.costAllocation = costAllocation;
	}
	@OneToOne(cascade={CascadeType.ALL}, mappedBy="statementItem")
	public Cost getCost() {
		return cost;
	}
	public void setCost(Cost cost) {
		this.cost = cost;
	}
	// Same ownership as cost and allocation: the detail record holds the key, so its statementItem
	// must be set before saving.
	@OneToOne(cascade={CascadeType.ALL}, mappedBy="statementItem")
	public StatementItemDetail getStatementItemDetail() {
		return statementItemDetail;
	}
	public void setStatementItemDetail(StatementItemDetail statementItemDetail) {
		this.statementItemDetail = statementItemDetail;
	}
}
