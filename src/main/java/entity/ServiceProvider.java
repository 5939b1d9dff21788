/*
 * Holds the id, uri and Location that all providers share, and a named query fetches providers by
 * uri. The Location is stored through a locationid foreign key owned by this side, and every
 * operation cascades to it, so the provider controls its location's lifecycle.
 */
package entity;

import entity.location.Location;

import java.io.Serializable;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;

/**
 * Root of the service providers: each is known by its uri and may have a Location. Subclasses
 * such as AccommodationProvider keep their own table, joined on id.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@NamedQueries({
    // This query uses the named parameter :uri, so callers set it with setParameter("uri", ...)
    // instead of the positional ?1 used by the other entities. It runs on the root type, so it can
    // return subclass instances.
    @NamedQuery(name = "ServiceProvider.findByUri", query = "select o from ServiceProvider o where o.uri = :uri")
})
public class ServiceProvider implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String uri;
    private Location location;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    // CascadeType.ALL means persisting a provider inserts its new Location and removing the
    // provider deletes that Location too. Two providers must therefore not share one Location.
    @OneToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "locationid")
    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
