/*
 * Stores a car rental location by its assigned locationCode, with a region code, a display name
 * and the Merchants row it belongs to.
 */
package entity.carRental;

import entity.Merchants;
import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class AvisLocation implements Serializable {

    private static final long serialVersionUID = 1L;

    private String locationCode;
    private String regionCode;
    private Merchants merchant;
    private String locationName;

    /**
     * There is no generator, so locationCode must be set before persist. Calling persist with a
     * code that already exists fails as a duplicate key, while merge updates the existing row.
     */
    @Id
    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * No cascade is set, so the merchant must already be persisted.
     */
    @ManyToOne
    public Merchants getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchants merchant) {
        this.merchant = merchant;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
