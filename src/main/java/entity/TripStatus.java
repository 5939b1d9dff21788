/*
 * Lookup table of trip statuses with a name and description under a Long identity key, plus a
 * named query by exact name.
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
    // The named parameter :name is set with setParameter("name", ...), and a positional
    // setParameter call fails. Name is not unique here, so a single-result read can meet several
    // rows.
    @NamedQuery(name = "TripStatus.getTripStatusByName", query = "select o from TripStatus o where o.name = :name")
})
@Entity
public class TripStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long statusId;
    private String description;
    private String name;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getStatusId() {
        return statusId;
    }

    public void setStatusId(Long statusId) {
        this.statusId = statusId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
