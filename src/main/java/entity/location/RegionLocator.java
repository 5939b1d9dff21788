/*
 * Persists a named region keyed by a uri string, with its GPS locators as an eagerly loaded list.
 * All operations cascade, so saving or deleting a region saves or deletes its locators too.
 * Lookups go by uri or list every region sorted by name.
 */
package entity.location;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;

@Entity
@NamedQueries({
	@NamedQuery(name="RegionLocator.findByRegionUri", query="select object(o) from RegionLocator o where o.uri=?1"),
	@NamedQuery(name="RegionLocator.findByRegions", query="select object(o) from RegionLocator o order by o.name")
	})
public class RegionLocator {
    private List<GPSLocator> gpsLocators;
    private String uri;
    private String name;

    // No generator is declared, so the caller must set the uri before persisting.
    @Id
    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @OneToMany(cascade=CascadeType.ALL, fetch=FetchType.EAGER)
    public List<GPSLocator> getGpsLocators() {
        return gpsLocators;
    }

    public void setGpsLocators(List<GPSLocator> gpsLocators) {
        this.gpsLocators = gpsLocators;
    }

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
    
}
