/*
 * A locator subtype holding one point as longitude and latitude, stored in its own table joined to
 * the parent's row by the JOINED inheritance declared on Locator.
 */
package entity.location;

import java.math.BigDecimal;
import javax.persistence.Column;
import javax.persistence.Entity;

@Entity
public class GPSLocator extends Locator {

    private static final long serialVersionUID = 1L;

    private BigDecimal longitude;
    private BigDecimal latitude;

    // Seven decimals keep a coordinate to about a centimetre.
    @Column(precision = 10, scale = 7)
    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    /**
     * Uses the same precision as longitude: ten digits with seven after the point leave three
     * before it, enough for any latitude up to ±90.
     */
    @Column(precision = 10, scale = 7)
    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }
}
