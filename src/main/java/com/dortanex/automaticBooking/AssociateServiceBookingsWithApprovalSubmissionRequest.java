/*
 * Bundles a booking result with the identifier of an approval request, as the input to
 * AutomaticServiceBooker.associateServiceBookingsWithApprovalRequest. Both fields are plain
 * mutable state, filled by the two-argument constructor or by the setters.
 */
package com.dortanex.automaticBooking;

import com.dortanex.transit._2008a.booking.BookingResponse;

public class AssociateServiceBookingsWithApprovalSubmissionRequest {

    private BookingResponse bookingResponse;

    private String approvalRequestId;

    public AssociateServiceBookingsWithApprovalSubmissionRequest(
            BookingResponse bookingResponse, String approvalRequestId) {
        this.bookingResponse = bookingResponse;
        this.approvalRequestId = approvalRequestId;
    }

    /**
     * Leaves both fields null until the setters are called.
     */
    public AssociateServiceBookingsWithApprovalSubmissionRequest() {
    }

    public BookingResponse getBookingResponse() {
        return bookingResponse;
    }

    public void setBookingResponse(BookingResponse bookingResponse) {
        this.bookingResponse = bookingResponse;
    }

    public String getApprovalRequestId() {
        return approvalRequestId;
    }

    public void setApprovalRequestId(String approvalRequestId) {
        this.approvalRequestId = approvalRequestId;
    }
}
