/*
 * Reference list of currencies keyed by an assigned code. Named queries return all currencies
 * ordered by name, or look one up by lowercased name.
 */
package entity;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

@NamedQueries({
    // findByName lowers only the column, so ?1 must already be lowercase. Passing "euro" matches a
    // stored "Euro", while passing "Euro" matches nothing.
    @NamedQuery(name = "Currency.findAll", query = "select o from Currency o order by o.name"),
    @NamedQuery(name = "Currency.findByName", query = "select o from Currency o where LOWER(o.name) = ?1")
})
@Entity
public class Currency implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // Assigned key, so code must be set before persist.
    @Id
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
