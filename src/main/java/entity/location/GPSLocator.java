package entity.location;

import java.math.BigDecimal;
import javax.persistence.Entity;

@Entity
public class GPSLocator extends Locator {

    private static final long serialVersionUID = 1L;

    private BigDecimal longitude;
    private BigDecimal latitude;

    public BigDecimal getLongitude() {
        return longitude;
    }

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }
}
