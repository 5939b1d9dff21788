/*
 * Persistent supplier record holding a description, a locator string and an account name, found by
 * locator through the findByUri named query. Because @Id sits on a getter, JPA uses property
 * access and reads and writes state through these getters and setters, not the fields directly.
 * The id comes from a database sequence when the entity is persisted.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;

@Entity(name="PurchaseControlSupplier")
@NamedQueries(
	{
		// Matches uniformResourceLocator exactly against positional parameter ?1; the query itself
		// does not limit the result to a single row.
		@NamedQuery(name="PurchaseControlSupplier.findByUri", query="select object(o) from PurchaseControlSupplier o where o.uniformResourceLocator=?1")
	}
)
public class PurchaseControlSupplier implements Serializable
{
	private Long purchaseControlSupplierId;
	private String description;
	private String uniformResourceLocator;
	private String accountName;

	@Override
	public String toString()
	{
		// A null description still prints, as "Purchase Control Supplier null".
		return "Purchase Control Supplier " + getDescription();
	}


	// allocationSize=1 makes each new supplier take exactly one value from the
	// purchasecontrolsupplier_ids sequence, and the id stays null until persist.
	@Id
	@SequenceGenerator(name="purchasecontrolsupplier_sequence",
	sequenceName="purchasecontrolsupplier_ids",
	allocationSize=1)
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="purchasecontrolsupplier_sequence")
	public Long getPurchaseControlSupplierId()
	{
		return this.purchaseControlSupplierId;
	}

	public void setPurchaseControlSupplierId(Long purchaseControlSupplierId)
	{
		this.purchaseControlSupplierId = purchaseControlSupplierId;
	}

	public String getDescription()
	{
		return this.description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getUniformResourceLocator()
	{
		return this.uniformResourceLocator;
	}

	public void setUniformResourceLocator(String uniformResourceLocator)
	{
		this.uniformResourceLocator = uniformResourceLocator;
	}

	public String getAccountName()
	{
		return this.accountName;
	}

	public void setAccountName(String accountName)
	{
		this.accountName = accountName;
	}
}
