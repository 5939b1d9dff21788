/*
 * JPA entity storing an IP address with a free-text description; the named query finds rows by
 * address, and the identity column supplies ids on insert.
 */
package session.service.captcha;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@NamedQueries({
    // Matches only by string equality, so an address stored in another notation or with extra
    // spaces is not found.
    @NamedQuery(name = "WhiteListedCaptchaIpAddress.findByIpAddress", query = "select o from WhiteListedCaptchaIpAddress o where o.ipAddress = :ipAddress")
})
@Entity
public class WhiteListedCaptchaIpAddress implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String ipAddressDescription;
    private String ipAddress;

    // The annotations sit on the getter, so JPA reads and writes every field through the getters
    // and setters.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIpAddressDescription() {
        return ipAddressDescription;
    }

    public void setIpAddressDescription(String ipAddressDescription) {
        this.ipAddressDescription = ipAddressDescription;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
