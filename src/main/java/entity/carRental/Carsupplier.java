/*
 * Maps the carsupplier table, which pairs a generated supplier id with a merchant id and a
 * supplier type. Named queries look rows up by merchant id or supplier id. merchantid is a plain
 * number column, not an entity relationship.
 */
package entity.carRental;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * The car suppliers table.
 */
@Entity
@Table(name = "carsupplier")
@NamedQueries({ @NamedQuery(name = "Carsupplier.findAll", query = "select o from Carsupplier o"),
        @NamedQuery(name = "Carsupplier.findByMerchantId", query = "select o from Carsupplier o where o.merchantid = ?1"),
        @NamedQuery(name = "Carsupplier.findById", query = "select o from Carsupplier o where o.carsupplierid = ?1") })
public class Carsupplier implements Serializable {
    private static final long serialVersionUID = 1L;

    // Null until persist, when the carsupplier_ids sequence assigns the next value; allocationSize
    // 1 reserves no block of ids.
    private Long carsupplierid;
    private Long merchantid;
    private Integer carsuppliertype;

    public Carsupplier() {
    }

    public Carsupplier(Long carsupplierid) {
        this.carsupplierid = carsupplierid;
    }

    @Id
    @SequenceGenerator(
            allocationSize = 1,
            name = "carsupplier_sequence",
            sequenceName = "carsupplier_ids")
    @GeneratedValue(
            strategy = GenerationType.SEQUENCE,
            generator = "carsupplier_sequence")
    @Column(
            name = "carsupplierid",
            nullable = false)
    public Long getCarsupplierid() {
        return carsupplierid;
    }

    public void setCarsupplierid(Long carsupplierid) {
        this.carsupplierid = carsupplierid;
    }

    // Has no annotation, so it maps to a default merchantid column, which findByMerchantId
    // compares directly with its parameter.
    public Long getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(Long merchantid) {
        this.merchantid = merchantid;
    }

    public Integer getCarsuppliertype() {
        return carsuppliertype;
    }

    public void setCarsuppliertype(Integer carsuppliertype) {
        this.carsuppliertype = carsuppliertype;
    }
}
