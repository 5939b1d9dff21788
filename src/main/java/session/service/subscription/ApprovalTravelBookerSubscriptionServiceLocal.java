/*
 * Local contract for listing, adding and removing approval travel booker subscriptions; listing
 * and adding take a merchant and throw CompanyDoesNotExistException for an unknown one, while
 * removal declares no checked exception.
 */
package session.service.subscription;

import com.dortanex.approval.subscription.ApprovalTravelBookerSubscription;

import java.util.List;

import javax.ejb.Local;

import session.service.CompanyDoesNotExistException;

@Local
public interface ApprovalTravelBookerSubscriptionServiceLocal {
    List<ApprovalTravelBookerSubscription> findAllApprovalSubscriptionsForMerchant(Long merchantId) throws CompanyDoesNotExistException;
    ApprovalTravelBookerSubscription addApprovalTravelBookerSubscription(ApprovalTravelBookerSubscriptionCreateRequest req) throws CompanyDoesNotExistException;
    void removeApprovalTravelBookerSubscription(Long approvalTravelBookerSubscriptionId);
}
