/*
 * Checked exception with an optional message, constructible from anywhere since both constructors
 * are public.
 */
package session.service.subscription;

public class ApprovalTravelBookerSubscriptionAlreadyExist extends Exception {

    public ApprovalTravelBookerSubscriptionAlreadyExist() {
    }

    public ApprovalTravelBookerSubscriptionAlreadyExist(String message) {
        super(message);
    }
}
