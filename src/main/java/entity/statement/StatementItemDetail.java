/*
 * Root of the statement item detail hierarchy, holding a description, the statement item it
 * details and the supplier charged. JOINED inheritance keeps these shared columns in this table,
 * while the flight and hotel subtypes add their own tables keyed by the same id.
 */
package entity.statement;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
public class StatementItemDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String description;
    private StatementItem statementItem;
    private Supplier supplier;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The detail holds the foreign key statementitemid, so the link is made by setting it here;
     * there is no cascade, so the item must already be managed.
     */
    @OneToOne
    @JoinColumn(name = "statementitemid")
    public StatementItem getStatementItem() {
        return statementItem;
    }

    public void setStatementItem(StatementItem statementItem) {
        this.statementItem = statementItem;
    }

    /**
     * Many details can share one Supplier, which can be found by name through Supplier.findByName.
     */
    @ManyToOne
    @JoinColumn(name = "supplierid")
    public Supplier getSupplier() {
        return supplier;
    }

    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }
}
