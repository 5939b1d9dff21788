/*
 * Groups the locators of one place and the regions it lies in; the locators are owned by the
 * location, while the regions are shared with other locations.
 */
package entity.location;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;

/**
 * Where a service provider is: its locators (GPS points, map links) and the regions it lies in.
 */
@Entity
public class Location implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * Both lists start empty rather than null, so callers can add to them on a new entity before
     * it is persisted.
     */
    private List<Locator> locators = new ArrayList<Locator>();
    private List<RegionLocator> regions = new ArrayList<RegionLocator>();

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Cascade ALL with orphanRemoval makes the location own its locators: persisting or removing
     * it does the same to them, and a locator dropped from this list is deleted.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    public List<Locator> getLocators() {
        return locators;
    }

    public void setLocators(List<Locator> locators) {
        this.locators = locators;
    }

    /**
     * There is no cascade here, so regions must already be managed entities; removing a location
     * removes only its link rows to them.
     */
    @ManyToMany
    public List<RegionLocator> getRegions() {
        return regions;
    }

    public void setRegions(List<RegionLocator> regions) {
        this.regions = regions;
    }
}
