/*
 * Maps a statement header to the StatementHeader table: the owning merchant, a statement period,
 * brand, issuer, and one list of line items per item type. Each list is the inverse side of a
 * relation (mappedBy="statement"), so the foreign key is written from each item's own statement
 * field, not from these lists. Cascade ALL on the period and the lists means persisting, merging
 * or removing a statement does the same to them. issuerString is carried in memory only.
 */
package entity.statement;

import com.dortanex.reconcilliation.Issuer;

import entity.Merchants;

import java.io.Serializable;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="StatementHeader")
@NamedQueries({
	// The positional parameter ?1 is compared with the owner's merchant_id attribute, so callers
	// bind the merchant's key with setParameter(1, value).
	@NamedQuery(name="Statement.findByOwnerId", query="select sh from Statement sh where sh.owner.merchant_id = ?1")
})
public class Statement implements Serializable {
	private Long id;
	private Merchants owner;
	private StatementPeriod statementPeriod;
	private String brand;
	private Issuer issuer;
	private List<StatementItem> statementItem;
	private List<OriginalAmexLineItem> originalAmexLineItems;
	private List<OriginalDinersLineItem> originalDinersLineItems;
	private List<AvisStatement> avisStatementItems;
	private List<ImperialStatement> imperialStatementItems;
	private List<BidvestStatement> bidvestStatementItems;
	private List<ZalvedorStatement> europStatementItems;

	// Starts null and is not saved, so a statement loaded from the database always has it null
	// until set again.
	private String issuerString = null;


	// JPA providers need a no-argument constructor to instantiate rows when loading.
	public Statement(){
	}

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	// Persist and merge cascade to the merchant but remove does not, so deleting a statement
	// leaves its merchant in place; the key column is ownerid.
	@OneToOne(cascade={CascadeType.MERGE,CascadeType.PERSIST},targetEntity=Merchants.class)
	@JoinColumn(name="ownerid")
	public Merchants getOwner() {
		return owner;
	}
	public void setOwner(Merchants merchant) {
		this.owner = merchant;
	}

	// The period is owned outright: it is saved, merged and deleted with the statement through the
	// period_id column.
	@OneToOne(cascade={CascadeType.ALL})
	@JoinColumn(name="period_id")
	public StatementPeriod getStatementPeriod() {
		return statementPeriod;
	}
	public void setStatementPeriod(StatementPeriod statementPeriod) {
		this.statementPeriod = statementPeriod;
	}

	// Adding an item to this list alone stores nothing in the key column; the item's setStatement
	// must also be called, since the item side owns statementid.
	@OneToMany(cascade={CascadeType.ALL}, mappedBy="statement")
	public List<StatementItem> getStatementItem() {
		return statementItem;
	}

	public void setBidvestStatementItems(List<BidvestStatement> bidvestStatementItems){
		this.bidvestStatementItems = bidvestStatementItems;
	}

	// The mapping sits on this getter, after its setter; with property access the getter is what
	// counts.
	@OneToMany(cascade={CascadeType.ALL}, mappedBy="statement")
	public List<BidvestStatement> getBidvestStatementItems(){
		return this.bidvestStatementItems;
	}

	public void setStatementItem(List<StatementItem> statementItem) {
		this.statementItem = statementItem;
	}



	/**
	 * @return the brand
	 */
	public String getBrand() {
		return brand;
	}



	/**
	 * @param brand the brand to set
	 */
	public void setBrand(String brand) {
		this.brand = brand;
	}


	/**
	 * @return the issuer
	 */
	@Enumerated(EnumType.STRING)
	public Issuer getIssuer() {
		return issuer;
	}

	/**
	 * @param issuer to set
	 */
	public void setIssuer(Issuer issuer) {
		this.issuer = issuer;
	}

	// The property name comes from the getter, amexstatementLineItems, not from the field
	// originalAmexLineItems; JPQL and the metamodel use the getter name.
	@OneToMany(mappedBy="statement", cascade={CascadeType.ALL})
	public List<OriginalAmexLineItem> getAmexstatementLineItems() {
		return originalAmexLineItems;
	}

	public void setAmexstatementLineItems(
			List<OriginalAmexLineItem> originalAmexLineItems) {
		this.originalAmexLineItems = originalAmexLineItems;
	}



	@OneToMany(mappedBy="statement", cascade={CascadeType.ALL})
	public List<OriginalDinersLineItem> getDinersStatementLineItems() {
		return originalDinersLineItems;
	}

	public void setDinersStatementLineItems(
			List<OriginalDinersLineItem> originalDinersLineItems) {
		this.originalDinersLineItems = originalDinersLineItems;
	}

	// Not mapped to a column; the value is lost once the entity is reloaded.
	@Transient
	public String getIssuerString() {
		return issuerString;
	}

	public void setIssuerString(String issuerString) {
		this.issuerString = issuerString;
	}

	@OneToMany(cascade={CascadeType.ALL}, mappedBy="statement")
	public List<AvisStatement> getAvisStatementItems() {
		return avisStatementItems;
	}

	public void setAvisStatementItems(List<AvisStatement> avisStatementItems) {
		this.avisStatementItems = avisStatementItems;
	}

	// The property is named europStatementItems but holds ZalvedorStatement rows; queries must use
	// this getter-derived name.
	@OneToMany(cascade={CascadeType.ALL}, mappedBy="statement")
	public List<ZalvedorStatement> getEuropStatementItems() {
		return europStatementItems;
	}

	public void setEuropStatementItems(List<ZalvedorStatement> europStatementItems) {
		this.europStatementItems = europStatementItems;
	}

	@OneToMany(cascade={CascadeType.ALL}, mappedBy="statement")
	public List<ImperialStatement> getImperialStatementItems() {
		return imperialStatementItems;
	}

	public void setImperialStatementItems(List<ImperialStatement> imperialStatementItems) {
		this.imperialStatementItems = imperialStatementItems;
	}

}
