/*
 * Root entity for purchase control results, holding an identity id and a supplier reference.
 */
package entity;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

/**
 * JOINED inheritance: each subclass keeps its own table whose rows share this id, and loading a
 * subclass joins both tables.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
public class PurchaseControlResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * Free text with no uniqueness or format rule here.
     */
    private String supplierReference;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSupplierReference() {
        return supplierReference;
    }

    public void setSupplierReference(String supplierReference) {
        this.supplierReference = supplierReference;
    }
}
