/*
 * Persists a booking channel as a generated id plus a name, with a named query that looks a
 * channel up by name. The mapping annotations sit on the getters, so JPA uses property access for
 * every column.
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
    // Positional parameter ?1 is compared with the stored name exactly. Nothing here makes name
    // unique, so the query can return several rows.
    @NamedQuery(name = "BookingChannel.findByName", query = "select o from BookingChannel o where o.name = ?1")
})
@Entity
public class BookingChannel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
