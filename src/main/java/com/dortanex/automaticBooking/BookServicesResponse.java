/*
 * Returns the approval request handled by bookServices along with the booking result. Only the
 * implicit no-argument constructor exists, so both fields start null and are filled through the
 * setters.
 */
package com.dortanex.automaticBooking;

import com.dortanex.client.approval.ApprovalRequest;
import com.dortanex.transit._2008a.booking.BookingResponse;

import javax.validation.constraints.NotNull;

public class BookServicesResponse {

    @NotNull
    private ApprovalRequest approvalRequest;

    private BookingResponse bookingResponse;

    public ApprovalRequest getApprovalRequest() {
        return approvalRequest;
    }

    public void setApprovalRequest(ApprovalRequest approvalRequest) {
        this.approvalRequest = approvalRequest;
    }

    public BookingResponse getBookingResponse() {
        return bookingResponse;
    }

    public void setBookingResponse(BookingResponse bookingResponse) {
        this.bookingResponse = bookingResponse;
    }
}
