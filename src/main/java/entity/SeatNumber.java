/*
 * Stores a seat position as row and column strings under an identity key named seatNumerId.
 */
package entity;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class SeatNumber implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The values are strings, so seat letters such as "A" fit, and rows sort as text: "10" before
     * "9".
     */
    private String columnNo;
    private Long seatNumerId;
    private String rowNo;

    public String getColumnNo() {
        return columnNo;
    }

    public void setColumnNo(String columnNo) {
        this.columnNo = columnNo;
    }

    /**
     * The property name is seatNumerId as spelled, and JPQL must use that spelling.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getSeatNumerId() {
        return seatNumerId;
    }

    public void setSeatNumerId(Long seatNumerId) {
        this.seatNumerId = seatNumerId;
    }

    public String getRowNo() {
        return rowNo;
    }

    public void setRowNo(String rowNo) {
        this.rowNo = rowNo;
    }
}
