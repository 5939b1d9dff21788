/*
 * Maps one inclusion-list row pairing a company with a car supplier. Both sides are Merchants
 * rows, reached through the company_id and supplier_id columns. Only refresh cascades to them, so
 * both Merchants must already exist and be managed when the row is saved; persist, merge and
 * remove act on the list row alone. Ids come from a sequence, one value per insert.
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

/**
 * findByCompanyId returns every supplier row listed for the company's merchant_id;
 * findByCompanyIdAndServiceProviderMerchantId narrows that to one supplier's merchant_id (?2).
 */
@Entity(name = "CarSupplierInclusionList")
@NamedQueries({
    @NamedQuery(name = "CarSupplierInclusionList.findByCompanyId",
            query = "select object(o) from CarSupplierInclusionList o where o.company.merchant_id=?1"),
    @NamedQuery(name = "CarSupplierInclusionList.findByCompanyIdAndServiceProviderMerchantId",
            query = "select object(o) from CarSupplierInclusionList o where o.company.merchant_id=?1 and o.supplier.merchant_id=?2")
}
)

public class CarSupplierInclusionList implements Serializable {

    private Long preferredSupplier_id;
    private Merchants company;
    private Merchants supplier;

    // allocationSize 1 makes each new row take the next value of carSupplierInclusionList_ids with
    // no preallocated block.
    @Id
    @SequenceGenerator(allocationSize = 1, name = "carSupplierInclusionList_sequence", sequenceName = "carSupplierInclusionList_ids")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "carSupplierInclusionList_sequence")
    public Long getPreferredSupplier_id() {
        return preferredSupplier_id;
    }

    public void setPreferredSupplier_id(Long preferredSupplier_id) {
        this.preferredSupplier_id = preferredSupplier_id;
    }

    // Refresh on this row also reloads the company from the database; no other operation reaches
    // it.
    @OneToOne(cascade = {CascadeType.REFRESH}, targetEntity = entity.Merchants.class)
    @JoinColumn(name = "company_id")
    public Merchants getCompany() {
        return company;
    }

    public void setCompany(Merchants company) {
        this.company = company;
    }

    // Same refresh-only cascade as company, on the supplier_id column.
    @OneToOne(cascade = {CascadeType.REFRESH}, targetEntity = entity.Merchants.class)
    @JoinColumn(name = "supplier_id")
    public Merchants getSupplier() {
        return supplier;
    }

    public void setSupplier(Merchants supplier) {
        this.supplier = supplier;
    }

    // Builds the text from each Merchants object's own toString, so it loads both associations if
    // they are lazy.
    @Override
    public String toString() {
        return "CarSupplierInclusionList{"
                + "preferredSupplier_id=" + preferredSupplier_id
                + ", company=" + company
                + ", supplier=" + supplier
                + '}';
    }

}
