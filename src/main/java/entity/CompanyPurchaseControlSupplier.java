/*
 * Maps one row assigning a purchase control supplier to a company stored as a Merchants row,
 * joined through the company_id and purchaseControlSupplier_id columns. Each join cascades only
 * refresh, so both referenced rows must already be persisted and managed before this row is saved
 * or merged. The two named queries return every assignment of one company, matched either by its
 * merchant_id or by its url field.
 */
package entity;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

@Entity(name = "CompanyPurchaseControlSupplier")
@NamedQueries({
    // Both queries bind one value to ?1 and can return several rows; findAllByCompanyUri compares
    // the company's url for exact equality.
    @NamedQuery(name = "CompanyPurchaseControlSupplier.findAllByCompanyId",
            query = "select object(o) from CompanyPurchaseControlSupplier o where o.company.merchant_id=?1"),
    @NamedQuery(name = "CompanyPurchaseControlSupplier.findAllByCompanyUri",
            query = "select object(o) from CompanyPurchaseControlSupplier o where o.company.url=?1")
}
)

public class CompanyPurchaseControlSupplier implements Serializable {

    private Long companyPurchaseControlSupplierId;
    private Merchants company;
    private PurchaseControlSupplier purchaseControlSupplier;

    // Ids come from the companyPurchaseControlSuppliers_ids sequence, one value per insert.
    @Id
    @SequenceGenerator(allocationSize = 1, name = "companyPurchaseControlSuppliers_sequence", sequenceName = "companyPurchaseControlSuppliers_ids")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "companyPurchaseControlSuppliers_sequence")
    public Long getCompanyPurchaseControlSupplierId() {
        return companyPurchaseControlSupplierId;
    }

    public void setCompanyPurchaseControlSupplierId(Long companyPurchaseControlSupplierId) {
        this.companyPurchaseControlSupplierId = companyPurchaseControlSupplierId;
    }

    // Refreshing this row also reloads the company; persist, merge and remove do not reach it.
    @OneToOne(cascade = {CascadeType.REFRESH}, targetEntity = entity.Merchants.class)
    @JoinColumn(name = "company_id")
    public Merchants getCompany() {
        return company;
    }

    public void setCompany(Merchants company) {
        this.company = company;
    }

    // The supplier is likewise refresh-only, so deleting this row leaves the
    // PurchaseControlSupplier row in place.
    @OneToOne(cascade = {CascadeType.REFRESH}, targetEntity = entity.PurchaseControlSupplier.class)
    @JoinColumn(name = "purchaseControlSupplier_id")
    public PurchaseControlSupplier getPurchaseControlSupplier() {
        return purchaseControlSupplier;
    }

    public void setPurchaseControlSupplier(PurchaseControlSupplier purchaseControlSupplier) {
        this.purchaseControlSupplier = purchaseControlSupplier;
    }

    // Includes the company and supplier through their own toString methods, which can trigger
    // loading of those associations.
    @Override
    public String toString() {
        return "CompanyPurchaseControlSupplier{"
                + "companyPurchaseControlSupplierId=" + companyPurchaseControlSupplierId
                + ", company=" + company
                + ", purchaseControlSupplier=" + purchaseControlSupplier
                + '}';
    }

}
