/*
 * Holds one set of contact channels (phone, fax, mobile, email, web site) tagged by a free-text
 * contactType. A many-to-one link to an AddressDetail lets several contact rows share one address.
 * Keys come from the database identity column. Every mapping sits on a getter, so any new
 * annotation must also go on a getter.
 */
package entity;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class ContactDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String phone;
    private String fax;
    private String webSite;
    private String email;
    /**
     * A plain string with no fixed set of values here, so queries that filter on it must match the
     * stored text exactly.
     */
    private String contactType;
    private AddressDetail addressDetail;
    private String mobile;
    private Long contactDetailId;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    /**
     * Owning side of the link: saving a ContactDetail writes the address foreign key. No cascade
     * is set, so the AddressDetail must already be persisted.
     */
    @ManyToOne
    public AddressDetail getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(AddressDetail addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The key is null until the insert assigns it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getContactDetailId() {
        return contactDetailId;
    }

    public void setContactDetailId(Long contactDetailId) {
        this.contactDetailId = contactDetailId;
    }
}
