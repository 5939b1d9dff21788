/*
 * Stores voucher types keyed by an assigned uri, each with a display name and a supplier id. Named
 * queries look them up by supplier or by uri.
 */
package entity.carRental;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

@NamedQueries({
    // findBySupplierId may return several types for one supplier. findByUri hits the primary key,
    // so it returns at most one row.
    @NamedQuery(name = "CarVoucherType.findBySupplierId", query = "select o from CarVoucherType o where o.supplierId = ?1"),
    @NamedQuery(name = "CarVoucherType.findByUri", query = "select o from CarVoucherType o where o.uri = ?1")
})
@Entity
public class CarVoucherType implements Serializable {

    private static final long serialVersionUID = 1L;

    // A plain Long, not a relation, so no foreign key checks that the supplier exists.
    private Long supplierId;
    private String name;
    private String uri;

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // Assigned key, so the uri must be set before persist.
    @Id
    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
