/*
 * Wraps a Parking entity for a trip; the setter stores the reference it is given, so changes made
 * through either side show in both.
 */
package dataTransferObject.parking;

import com.dortanex.parking.impl.entity.Parking;
import java.io.Serializable;

/**
 * A parking booking of a trip.
 */
public class ParkingDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Parking parking;

    public Parking getParking() {
        return parking;
    }

    public void setParking(Parking parking) {
        this.parking = parking;
    }
}
