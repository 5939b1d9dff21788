/*
 * Result holder with a total count and a list of AccommodationProvidersRequiringAttention entries.
 * They start as zero and an empty list, so a fresh response reports nothing needing attention.
 */
package session.service;

import java.util.ArrayList;
import java.util.List;

public class FindAccomodationProvidersThatNeedAttentionResponse {

    /**
     * Set separately from the list and not derived from its size, so the two can disagree if only
     * one is updated.
     */
    private Long totalNeedingAttention = new Long(0);
    private List<AccommodationProvidersRequiringAttention> accommodationRequiringAttention = new ArrayList<>();

    public Long getTotalNeedingAttention() {
        return totalNeedingAttention;
    }

    public void setTotalNeedingAttention(Long totalNeedingAttention) {
        this.totalNeedingAttention = totalNeedingAttention;
    }

    public List<AccommodationProvidersRequiringAttention> getAccommodationRequiringAttention() {
        return accommodationRequiringAttention;
    }

    public void setAccommodationRequiringAttention(List<AccommodationProvidersRequiringAttention> accommodationRequiringAttention) {
        this.accommodationRequiringAttention = accommodationRequiringAttention;
    }
}
