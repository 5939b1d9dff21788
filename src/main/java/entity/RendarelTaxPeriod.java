/*
 * Stores a tax period as from and to instants plus an effective booking date, under an identity
 * key. Each date is mapped as a full timestamp, so the time of day is kept, and comparisons
 * against day boundaries depend on it.
 */
package entity;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class RendarelTaxPeriod implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * No order between fromDate and toDate is enforced here. A period whose toDate falls before
     * its fromDate saves without error.
     */
    private Date fromDate;
    private Date toDate;
    private Date effectiveBookingDate;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * TIMESTAMP keeps hours and minutes. A period that ends at midnight on a date therefore leaves
     * out later times on that same day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    @Temporal(TemporalType.TIMESTAMP)
    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    @Temporal(TemporalType.TIMESTAMP)
    public Date getEffectiveBookingDate() {
        return effectiveBookingDate;
    }

    public void setEffectiveBookingDate(Date effectiveBookingDate) {
        this.effectiveBookingDate = effectiveBookingDate;
    }
}
