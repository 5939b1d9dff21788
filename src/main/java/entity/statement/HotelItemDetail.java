/*
 * A statement item detail subtype for hotel stays, adding the reservation number and the
 * accommodations charged.
 */
package entity.statement;

import entity.accommodation.Accommodation;
import java.util.List;
import javax.persistence.Entity;
import javax.persistence.CascadeType;
import javax.persistence.ManyToMany;

@Entity
public class HotelItemDetail extends StatementItemDetail {

    private static final long serialVersionUID = 1L;

    private List<Accommodation> accommodations;
    private String reservationNumber;

    /**
     * Persist, merge and refresh cascade but remove does not, so deleting this detail leaves the
     * accommodations in place and drops only the link rows.
     */
    @ManyToMany(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH})
    public List<Accommodation> getAccommodations() {
        return accommodations;
    }

    public void setAccommodations(List<Accommodation> accommodations) {
        this.accommodations = accommodations;
    }

    public String getReservationNumber() {
        return reservationNumber;
    }

    public void setReservationNumber(String reservationNumber) {
        this.reservationNumber = reservationNumber;
    }
}
