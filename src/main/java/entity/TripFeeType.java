/*
 * Lookup table of trip fee types with a name and description under an integer identity key.
 */
package entity;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class TripFeeType implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer tripFeeTypeId;
    private String description;
    private String name;

    /**
     * Integer key from the identity column. It stays null until the insert, so a new type cannot
     * be referenced by id before then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getTripFeeTypeId() {
        return tripFeeTypeId;
    }

    public void setTripFeeTypeId(Integer tripFeeTypeId) {
        this.tripFeeTypeId = tripFeeTypeId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
