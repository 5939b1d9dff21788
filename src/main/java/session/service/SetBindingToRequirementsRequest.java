/*
 * Serializable request carrying a trip ID, a flag for whether that trip is bound to requirements,
 * and an optional member ID. The two-argument constructor leaves memberId null. The @NotNull marks
 * on the getters let Bean Validation reject a request that is missing either the trip ID or the
 * flag.
 */
package session.service;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class SetBindingToRequirementsRequest implements Serializable {

    private Long tripId;
    private Boolean bindToRequirements;

    private Long memberId;

    public SetBindingToRequirementsRequest() {
    }

    public SetBindingToRequirementsRequest(Long tripId, Boolean bindToRequirements) {
        this.tripId = tripId;
        this.bindToRequirements = bindToRequirements;
    }

    public SetBindingToRequirementsRequest(Long tripId, Boolean bindToRequirements, Long memberId) {
        this.tripId = tripId;
        this.bindToRequirements = bindToRequirements;
        this.memberId = memberId;
    }

    @NotNull
    public Long getTripId() {
        return tripId;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    @NotNull
    public Boolean getBindToRequirements() {
        return bindToRequirements;
    }

    public void setBindToRequirements(Boolean bindToRequirements) {
        this.bindToRequirements = bindToRequirements;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    @Override
    public String toString() {
        return "SetBindingToRequirementsRequest{" +
                "tripId=" + tripId +
                ", bindToRequirements=" + bindToRequirements +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetBindingToRequirementsRequest)) return false;

        SetBindingToRequirementsRequest that = (SetBindingToRequirementsRequest) o;

        if (bindToRequirements != null ? !bindToRequirements.equals(that.bindToRequirements) : that.bindToRequirements != null)
            return false;
        if (tripId != null ? !tripId.equals(that.tripId) : that.tripId != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal requests share a hash; a null field
        // contributes 0.
        int result = tripId != null ? tripId.hashCode() : 0;
        result = 31 * result + (bindToRequirements != null ? bindToRequirements.hashCode() : 0);
        return result;
    }
}
