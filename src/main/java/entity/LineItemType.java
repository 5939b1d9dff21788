/*
 * JPA entity for a line item category with a generated integer id, a description and a disabled
 * flag. The named queries look one up by exact description, or list them sorted by description,
 * either all or only those whose disabled is false.
 */
package entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

@Entity (name = "LineItemType")
@NamedQueries (value  = {
	    @NamedQuery (
	        name  = "findByNameLineItemType",
	        query = "select object(o) from LineItemType o  where o.description =?1"
	    ),
	    @NamedQuery (
	            name  = "LineItemType.findAllLineItemTypes",
	             query = "select o from LineItemType as o order by o.description asc"
	         ),
        @NamedQuery (
                name  = "LineItemType.findAllActiveLineItemTypes",
                 query = "select o from LineItemType as o where o.disabled = false order by o.description asc"
           )
	})
@SuppressWarnings("PMD")
public class LineItemType {
	
	private Integer lineItemTypeId;
	private String description;
	// Boxed Boolean: a null here is neither true nor false in the query, so rows left null are
	// excluded by findAllActiveLineItemTypes, which tests disabled = false.
	private Boolean disabled;
	
    @Id 
    @GeneratedValue(
                strategy = GenerationType.AUTO)
    public Integer getLineItemTypeId() {
		return lineItemTypeId;
	}
	public void setLineItemTypeId(Integer lineItemTypeId) {
		this.lineItemTypeId = lineItemTypeId;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Boolean getDisabled() {
		return disabled;
	}
	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}
	
}
