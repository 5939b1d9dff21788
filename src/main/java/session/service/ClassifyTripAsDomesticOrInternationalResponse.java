/*
 * Serializable result holder carrying one CrossBorderStatus. The value is set through the
 * constructor or the setter, and the no-argument constructor leaves it null.
 */
package session.service;

import com.dortanex.trip.classification.CrossBorderStatus;

import java.io.Serializable;

public class ClassifyTripAsDomesticOrInternationalResponse implements Serializable {

    public ClassifyTripAsDomesticOrInternationalResponse() {
    }

    public ClassifyTripAsDomesticOrInternationalResponse(CrossBorderStatus crossBorderStatus) {
        this.borderStatus = crossBorderStatus;
    }

    public CrossBorderStatus getBorderStatus() {
        return borderStatus;
    }

    public void setBorderStatus(CrossBorderStatus borderStatus) {
        this.borderStatus = borderStatus;
    }

    /**
     * Declared after the accessors but is the only state the class holds.
     */
    private CrossBorderStatus borderStatus;
}
