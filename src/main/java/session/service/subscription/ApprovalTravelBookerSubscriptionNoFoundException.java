/*
 * Checked exception carrying an optional message; both constructors are public and simply delegate
 * to Exception.
 */
package session.service.subscription;

public class ApprovalTravelBookerSubscriptionNoFoundException extends Exception {
    public ApprovalTravelBookerSubscriptionNoFoundException() {
    }

    public ApprovalTravelBookerSubscriptionNoFoundException(String message) {
        super(message);
    }
}
