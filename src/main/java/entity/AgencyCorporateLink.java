/*
 * Maps an agency-to-merchant link, kept as plain id columns with no entity associations. Lookups
 * go by agency, merchant, both, or the link id.
 */
package entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

@Entity(name = "AgencyCorporateLink")
@NamedQueries({
    // findByMerchantAndAgentId binds the merchant id to ?1 and the agency id to ?2, so callers
    // must pass them in that order.
    @NamedQuery(name = "AgencyCorporateLink.findByAgencyId", query = "select o from AgencyCorporateLink o where o.agencyId = ?1"),
    @NamedQuery(name = "AgencyCorporateLink.findByMerchantId", query = "select t from AgencyCorporateLink t where t.merchant_id = ?1"),
    @NamedQuery(name = "AgencyCorporateLink.findByMerchantAndAgentId", query = "select a from AgencyCorporateLink a where a.merchant_id = ?1 and a.agencyId = ?2"),
    @NamedQuery(name = "AgencyCorporateLink.findByLinkId", query = "select a from AgencyCorporateLink a where a.linkId = ?1")
})
public class AgencyCorporateLink {

    private Long linkId;
    private Long agencyId;
    private Long merchant_id;

    // No @GeneratedValue is set, so the caller must assign linkId before persisting.
    @Id
    public Long getLinkId() {
        return linkId;
    }

    public void setLinkId(Long linkId) {
        this.linkId = linkId;
    }

    public Long getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(Long agencyId) {
        this.agencyId = agencyId;
    }

    // merchant_id is a bare Long, not a Merchants reference, so queries compare ids directly.
    public Long getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(Long merchant_id) {
        this.merchant_id = merchant_id;
    }
    
    

}
