/*
 * Stores per-company lookup values grouped by an integer type, so one table holds several lists
 * for each company. The named queries scope every read by company_id and type. One lists a whole
 * group; the other finds a single value in it.
 */
package entity;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@NamedQueries({
    // findByType sorts by the string value, so "10" comes before "9". findByName takes its
    // parameters in the order company_id, type, value. It may return several rows, since nothing
    // here makes that triple unique.
    @NamedQuery(name = "EmployeeBandLookup.findByType", query = "select o from EmployeeBandLookup o where o.company_id = ?1 and o.type = ?2 order by o.value"),
    @NamedQuery(name = "EmployeeBandLookup.findByName", query = "select o from EmployeeBandLookup o where o.company_id = ?1 and o.type = ?2 and o.value = ?3")
})
@Entity
public class EmployeeBandLookup implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    // A plain id column, not a relation, so this mapping implies no foreign key.
    private Long company_id;
    private String value;
    private Integer type;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(Long company_id) {
        this.company_id = company_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
