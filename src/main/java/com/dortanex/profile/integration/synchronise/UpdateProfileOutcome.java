/*
 * Outcome of a sync; Unchanged also covers requests an adaptor deems not relevant.
 */
package com.dortanex.profile.integration.synchronise;

public enum UpdateProfileOutcome {
    Created,
    Updated,
    Unchanged,
}
