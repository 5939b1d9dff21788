/*
 * Lists the two approval stages an automatic booking preference can name.
 */
package com.dortanex.automaticBooking.entity;

public enum AutomaticBookingPreference {
    Before_Approval,
    After_Approval;
}
