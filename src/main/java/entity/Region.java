/*
 * Persistent region forming a tree through parentId, which holds the parent's key as a plain Long
 * rather than a mapped relation. Child regions are therefore fetched with the findChildren query.
 * JPA uses property access because @Id is on the getter.
 */
package entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;

@Entity(name="Region")
@NamedQueries
(
    {	    
		// Pass a region's regionId as ?1 to list its direct children; a null argument matches no
		// rows, since JPQL equality with null is never true.
		@NamedQuery(name="Region.findChildren", query="select o from Region as o where o.parentId = ?1"),
		@NamedQuery(name="Region.findAll",query="select o from Region as o order by o.regionName"),
	    @NamedQuery(name="Region.findByName",query="select o from Region as o where o.regionName=?1"),
    }	
)
public class Region
{
    private Long regionId;
    private Long parentId;
    private String regionName;

    // Each new region draws one value from the region_ids sequence on persist (allocationSize=1).
    @Id
    @SequenceGenerator(name="region_sequence",
            sequenceName="region_ids",
            allocationSize=1)
    @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="region_sequence")
    public Long getRegionId()
    {
		return regionId;
	}
	
	public void setRegionId(Long regionId)
	{
		this.regionId = regionId;
	}
	
	public Long getParentId()
	{
		return parentId;
	}
	
	public void setParentId(Long parentId)
	{
		this.parentId = parentId;
	}

    public String getRegionName()
    {
        return regionName;
    }

    public void setRegionName(String regionName)
    {
        this.regionName = regionName;
    }
}
