/*
 * Checks travel quotes and bookings against the policy that governs a trip's company and against
 * the trip's own travel requirements, and decides whether a trip needs approval. validateQuotes
 * first evaluates the corporate policy for each quote, then evaluates the trip-requirement
 * constraints for each available service, and merges the second result map into the first through
 * appendMap. validateBooking runs the same policy lookup and evaluation on a single booking
 * confirmation. isApprovalRequired loads the trip, checks the requester's roles, then reads the
 * company approval policy through the entity manager and, for a conditional cost rule, compares
 * the estimated trip cost with the policy's threshold. Besides its injected services and the
 * logger, the bean holds no fields that calls share.
 */
package com.dortanex.trip.policy;

import com.dortanex.administration.roles.MemberDoesNotExistException;
import com.dortanex.administration.roles.RoleManager;
import com.dortanex.administration.roles.ViewRolesAssignedToMemberRequest;
import com.dortanex.administration.roles.ViewRolesAssignedToMemberResponse;
import com.dortanex.member.Member;
import com.dortanex.policy.entity.payment.CostAssertion;
import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.EvaluatorContext;
import com.dortanex.policy.evaluator.InvalidContextDataException;
import com.dortanex.policy.evaluator.IsPolicySatisfiedRequest;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.PolicyEvaluator;
import com.dortanex.policy.evaluator.constraint.ConstraintEvaluator;
import com.dortanex.policy.evaluator.constraint.IsConstraintSatisfiedRequest;
import com.dortanex.policy.evaluator.constraint.IsConstraintSatisfiedResult;
import com.dortanex.policy.evaluator.impl.InsufficientInformationToEvaluate;
import com.dortanex.transIT.tools.core.constraint.ConstraintFilter;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.ServiceAvailabilityGroup;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.booking.BookingResponse;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.FixedCost;
import com.dortanex.transit._2011a.policy.Policy;
import com.dortanex.transit._2011a.policy.service.GetPolicyThatGovernsRequest;
import com.dortanex.transit._2011a.policy.service.soap.EntityNotGovernedByPolicy;
import com.dortanex.transit._2011a.policy.service.soap.NoSuchEntity;
import com.dortanex.transit._2011a.policy.service.soap.Policies;
import com.dortanex.trip.cost.EstimateTripCostFromSelectedQuotesRequest;
import com.dortanex.trip.cost.EstimateTripCostFromSelectedQuotesResponse;
import com.dortanex.trip.cost.TripCostCalculator;
import com.dortanex.trip.policy.impl.CompanyApprovalPolicy;

import dataTransferObject.trip.TripDTO;

import entity.Role;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

import session.service.MemberServiceLocal;
import session.service.TripServiceLocal;

/**
 * Implementation of the policy evaluator - via a set of utility methods
 * @see PolicyEnforcementUtility
 */
@Stateless
@Local(PolicyEnforcementUtility.class)
public class PolicyEnforcementUtilityBean implements PolicyEnforcementUtility {
    
    /**
     * Finds the policy that governs a company URI; both corporate-policy paths call it once per
     * request.
     */
    @Inject Policies policies;
    /**
     * Evaluates a whole policy against one subject (a quote or a booking confirmation) and lists
     * the constraints that failed.
     */
    @Inject PolicyEvaluator policyEvaluator;
    /**
     * Evaluates one trip-requirement constraint at a time against a single quote.
     */
    @Inject ConstraintEvaluator constraintEvaluator;

    /**
     * Source of the trip details that isApprovalRequired starts from.
     */
    @Inject TripServiceLocal tripService;
    
    /**
     * Together with roleManager, resolves the trip requester to a member so its roles can grant an
     * approval bypass.
     */
    @Inject
    private MemberServiceLocal memberService;
    @Inject
    private RoleManager roleManager;
    /**
     * Estimates total trip cost from the selected quotes when a company uses a conditional cost
     * rule.
     */
    @Inject
    private TripCostCalculator tripCostCalculator;
    
    /**
     * Runs the named query that loads a company's approval policy rows.
     */
    @PersistenceContext
    private EntityManager entityManager;
    
    /**
     * One static logger shared by all bean instances.
     */
    static final transient Logger logger = Logger.getLogger(PolicyEnforcementUtilityBean.class.getName());
     
    /**
     * A request without a current trip returns an empty map instead of throwing, so the
     * company-URI error from validateAgainstCorporatePolicy can only come from a missing URI.
     */
    @Override
    public ValidateQuotesResponse validateQuotes(ValidateQuotesRequest validateQuotesRequest) throws InsufficientInformationToEvaluate {
        ValidateQuotesResponse response = new ValidateQuotesResponse();

        if (validateQuotesRequest.getCurrentTrip()!=null) {
            // The corporate results go in first with putAll, one list for each requested quote
            // (possibly empty). The trip-requirement results are then merged instead of put, so a
            // quote found in both maps keeps its policy violations rather than having its list
            // overwritten.
            response.getQuoteConstraintViolations().putAll(validateAgainstCorporatePolicy(validateQuotesRequest));

            // Keys here come from the quote response's available services, so they can include
            // quotes that were not in getQuotes, as well as zero-cost fallback quotes.
            Map<Quote, List<IsConstraintSatisfiedResult>> result = validateAgainstTripRequirements(validateQuotesRequest);
            appendMap(result, response.getQuoteConstraintViolations());

        }
        
        return response;
    }
    
    /**
     * Unlike validateQuotes, a trip without a company URI is an error here. The subject evaluated
     * is the booking confirmation rather than a quote.
     */
    @Override
    public List<IsConstraintSatisfiedResult> validateBooking(BookingConfirmation bookingConfirmation, BookingResponse context, TripDTO trip) throws InsufficientInformationToEvaluate {
        List<IsConstraintSatisfiedResult> result = new ArrayList<IsConstraintSatisfiedResult>();

        if (trip==null || trip.getCompanyURI()==null) throw new InsufficientInformationToEvaluate("Current trip must indicate a company (uri)");
        
        GetPolicyThatGovernsRequest getPolicyThatGovernsRequest = new GetPolicyThatGovernsRequest();
        getPolicyThatGovernsRequest.setEntityUri(trip.getCompanyURI());
        try {
            // A company without a policy, or one the policy service does not know, skips
            // evaluation entirely, so the returned list is empty and the booking passes.
            Policy corporatePolicy = policies.getPolicyThatGoverns(getPolicyThatGovernsRequest).getPolicy();
            EvaluatorContext evaluatorContext = new EvaluatorContext();
            // The evaluator context data is keyed by name; the trip and the booking response are
            // passed under these two keys.
            evaluatorContext.getData().put("currentTrip", trip);
            evaluatorContext.getData().put("bookingResponse", context);        
    
            IsPolicySatisfiedRequest isPolicySatisfiedRequest = new IsPolicySatisfiedRequest(bookingConfirmation, corporatePolicy, evaluatorContext);
            
            try {
                List<IsConstraintSatisfiedResult> violations = policyEvaluator.isPolicySatisfied(isPolicySatisfiedRequest).getConstraintsThatFailed();
                result.addAll(violations);
            } catch (InvalidContextDataException e) {
                // Problems with the context data become the checked
                // InsufficientInformationToEvaluate so callers can report missing data, while
                // unsupported assertions and a missing subject surface as unchecked errors.
                throw new InsufficientInformationToEvaluate("Missing or invalid information in context: "+e.getPropertyName(), e);
            } catch (NoAssertionEvaluatorFound noAssertionEvaluatorFound) {
                throw new RuntimeException("Corporate policy makes assertions that are not supported by the evaluator", noAssertionEvaluatorFound);
            } catch (NoSubjectToEvaluateException e) {
                throw new RuntimeException("No subject provided to validate against corporate policy", e);
            }
            
        } catch (EntityNotGovernedByPolicy entityNotGovernedByPolicy) {
            // this is fine - the company might not have a policy 
        } catch (NoSuchEntity noSuchEntity) {
            // The fault may carry no info, in which case the log shows "(unknown)" instead of the
            // entity URI.
            logger.warn("Policies indicate that entity does, in fact, not exist: "+(noSuchEntity.getFaultInfo()!=null?noSuchEntity.getFaultInfo().getEntityUri():"(unknown)"));
            // this is fine 
        }
        
        return result;
    }
    
    /**
     * Deterimines if approval is required for a particular trip, based on the trip data
     * established by the given trip id.  The trip data should reflect the user's intention to 
     * book the selected services (specifically, this API and approval status after a search or
     * the user selectes quotes and submits their approval)
     * @param isApprovalRequiredRequest request identifying the trip and its selected quotes
     * @return whether approval is required
     * @throws InsufficientInformationToEvaluate if the trip could not be found
     * @throws ApprovalQuoteSelectionIncompleteException if an approval is required based on dollar amount but no selected quotes are provided to facilitate this determination
     */
    @Override
    public IsApprovalRequiredResponse isApprovalRequired(IsApprovalRequiredRequest isApprovalRequiredRequest) throws InsufficientInformationToEvaluate, ApprovalQuoteSelectionIncompleteException {
        // Decides in a fixed order: load the trip, check for a requester bypass role, then apply
        // the company approval policy. The first rule that matches returns.
        logger.debug("Determine if trip "+isApprovalRequiredRequest.getTrip_id()+" requires approval");
        
        TripDTO trip = null;
        try {
            // Any failure in the lookup is wrapped as a RuntimeException; only a null trip becomes
            // InsufficientInformationToEvaluate.
            trip = tripService.getTripDetails(isApprovalRequiredRequest.getTrip_id());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (trip == null )
            throw new InsufficientInformationToEvaluate("Trip "+isApprovalRequiredRequest.getTrip_id()+" could not be found");
       
        // first check to see if requester can always bypass approval
        if (trip.getRequestor()!=null && trip.getRequestor().getPersonId()!=null) {
            try {
                // A requester holding a role named exactly "requires no approval" gets No before
                // the company policy is read, even when the company has none. A missing member is
                // only logged, and the decision falls through to the company policy.
                Member requester = memberService.getMemberByPersonId(new Long(trip.getRequestor().getPersonId()));
                ViewRolesAssignedToMemberResponse response =roleManager.viewRolesAssignedToMember(new ViewRolesAssignedToMemberRequest(requester.getId().longValue()));
                for (Role role : response.getRoles()) {
                    if ("requires no approval".equals(role.getName())) return new IsApprovalRequiredResponse(ApprovalRequired.No);
                }
            } catch (MemberDoesNotExistException e) {
                logger.warn("Retrieval of requester for trip (id "+trip.getTripId()+") was refused (member does not exist)", e);
            }
        }
                       
        // Only reached when no bypass role applied; a trip without a company ID is treated as an
        // unchecked error.
        if (trip.getCompanyId()==null) throw new RuntimeException("Trip "+isApprovalRequiredRequest.getTrip_id()+" does not indicate a company ID");
        logger.debug("Looking up approval policy for merchant "+trip.getCompanyId());
        // Only the first row returned is consulted by the branches below.
        List<CompanyApprovalPolicy> cap = entityManager.createNamedQuery("CompanyApprovalPolicy.findByMerchantId").setParameter("merchant_id", new Long(trip.getCompanyId())).getResultList();
        // No row means Yes, Always means Yes, Never means No, and Conditional with a constraint
        // goes on to the cost check. Any other case, including Conditional with a null constraint,
        // falls to the final Yes.
        if (cap.isEmpty()) {
            // company has no policy, approval is required by default
            return new IsApprovalRequiredResponse(ApprovalRequired.Yes);
        } else if (cap.get(0).getApprovalPolicy().equals(ApprovalPolicy.Always)) {
            return new IsApprovalRequiredResponse(ApprovalRequired.Yes);
        } else if (cap.get(0).getApprovalPolicy().equals(ApprovalPolicy.Never)) {
            return new IsApprovalRequiredResponse(ApprovalRequired.No);
        } else if (cap.get(0).getApprovalPolicy().equals(ApprovalPolicy.Conditional) && cap.get(0).getConstraint()!=null) {
            
            // all hard coded now, but this is where we will need to implement other conditions
            if (cap.get(0).getConstraint() instanceof CostAssertion) {
                // The estimate is built from the caller's selected quotes and quote response, not
                // from the stored trip.
                EstimateTripCostFromSelectedQuotesResponse estimateTripCostFromSelectedQuotesResponse = tripCostCalculator.estimateTripCostFromSelectedQuotes(new EstimateTripCostFromSelectedQuotesRequest(isApprovalRequiredRequest.getSelectedQuotes(), isApprovalRequiredRequest.getQuoteResponse()));
                
                // With a comprehensive estimate, approval is skipped only when the cost is
                // strictly below the threshold. For example, an estimate of 499.99 against 500
                // gives No, while exactly 500 gives Yes.
                if (estimateTripCostFromSelectedQuotesResponse.isComprehensive()) {
                    if (determineIfTotalTripCostIsLessThanSpendThreshold(cap, estimateTripCostFromSelectedQuotesResponse.getEstimatedTripCost() ))
                        return new IsApprovalRequiredResponse(ApprovalRequired.No);
                    else
                        return new IsApprovalRequiredResponse(ApprovalRequired.Yes);
                } else {
                    // Without a comprehensive estimate, a null or SubmitForApproval action gives
                    // Yes. UserChoice gives UserChoice when the partial estimate is below the
                    // threshold and Yes otherwise. Any other action throws
                    // ApprovalQuoteSelectionIncompleteException.
                    if ( cap.get(0).getConditionCheckFailure()==null || cap.get(0).getConditionCheckFailure().equals(ConditionFailureAction.SubmitForApproval) ) 
                        return new IsApprovalRequiredResponse(ApprovalRequired.Yes);
                    else if ( cap.get(0).getConditionCheckFailure().equals(ConditionFailureAction.UserChoice) ) { 
                        if (determineIfTotalTripCostIsLessThanSpendThreshold(cap, estimateTripCostFromSelectedQuotesResponse.getEstimatedTripCost() ))
                            return new IsApprovalRequiredResponse(ApprovalRequired.UserChoice); // TODO return information about the selections that exceed threshold
                        else
                            return new IsApprovalRequiredResponse(ApprovalRequired.Yes); 
                    } else 
                        throw new ApprovalQuoteSelectionIncompleteException("All requested services must have a corresponding selected quote so that cost can be determined");
                }
            } else {
                // A conditional policy whose constraint is not a CostAssertion is rejected
                // outright.
                throw new RuntimeException("We only support conditional bypass of approval based on a CoastAssertion");
            }
        } else
            return new IsApprovalRequiredResponse(ApprovalRequired.Yes);
    }

    /**
     * Reads only the first policy in the list, and an empty list returns false, which callers turn
     * into an approval requirement. The constraint is cast to CostAssertion, which holds because
     * both callers run only after the instanceof check.
     */
    private boolean determineIfTotalTripCostIsLessThanSpendThreshold(List<CompanyApprovalPolicy> companyApprovalPolicies, BigDecimal estimatedTotalTripCost) {
        Iterator<CompanyApprovalPolicy> iterator = companyApprovalPolicies.iterator();
       
        if ( iterator.hasNext() ) {
           CompanyApprovalPolicy companyApprovalPolicy   = iterator.next();
           
           logger.debug("Estimated cost: "+estimatedTotalTripCost);
           logger.debug("Constraint cost: "+((CostAssertion)companyApprovalPolicy.getConstraint()).getCost().getAmount());
           logger.debug("Compare to value: "+estimatedTotalTripCost.compareTo(((CostAssertion)companyApprovalPolicy.getConstraint()).getCost().getAmount()));
           // BigDecimal.compareTo ignores scale and returns -1, 0 or 1, so this is a strict
           // less-than test: 100.0 against 100.00 compares as 0 and gives false.
           return estimatedTotalTripCost.compareTo(((CostAssertion)companyApprovalPolicy.getConstraint()).getCost().getAmount())==-1;
       }

       return false;
    }

    /** 
     * Copies all items in the source map to the dest map, maping key by
     * key and merging lists of constraint violation results if a key 
     * exists in both maps
     * @param srcMap map to copy
     * @param destMap map to copy into (and add to key by key)
     */
    private void appendMap(Map<Quote, List<IsConstraintSatisfiedResult>> srcMap, Map<Quote, List<IsConstraintSatisfiedResult>> destMap) {
        // A null list in the source is skipped, and no empty destination entry is created for it.
        // For example, if src holds {q1: [a]} and dest holds {q1: [b]}, dest ends as {q1: [b, a]}.
        for (Quote quote : srcMap.keySet()) {
            List<IsConstraintSatisfiedResult> failures = srcMap.get(quote);
            List<IsConstraintSatisfiedResult> addToFailures = destMap.get(quote);
            if (failures!=null && addToFailures==null) {
                addToFailures = new ArrayList<IsConstraintSatisfiedResult>();
                destMap.put(quote, addToFailures);
            }
            if (failures!=null) addToFailures.addAll(failures);
        }
        
    }
    
    /**
     * Returns an empty map when the quote response, its availability, or any level of the trip's
     * required travel constraints is missing.
     */
    private Map<Quote, List<IsConstraintSatisfiedResult>> validateAgainstTripRequirements(ValidateQuotesRequest validateQuotesRequest) {
        Map<Quote, List<IsConstraintSatisfiedResult>> results = new HashMap<Quote, List<IsConstraintSatisfiedResult>>();

        if (validateQuotesRequest.getQuoteResponse()==null 
                || validateQuotesRequest.getQuoteResponse().getAvailability()==null
                || validateQuotesRequest.getCurrentTrip().getTripRequirements()==null
                || validateQuotesRequest.getCurrentTrip().getTripRequirements().getTravel()==null
                || validateQuotesRequest.getCurrentTrip().getTripRequirements().getTravel().getRequired()==null
                ) return results;
        
        for ( ServiceAvailabilityGroup serviceAvailabilityGroup : validateQuotesRequest.getQuoteResponse().getAvailability() ) {
            // Only the constraints that apply to this group's requested service are evaluated
            // against its available services.
            Collection<Constraint> applicableConstraintsForThisService = ConstraintFilter.getConstraintsApplicableTo(validateQuotesRequest.getCurrentTrip().getTripRequirements().getTravel().getRequired().getConstraint(), serviceAvailabilityGroup.getRequested()); 
            for ( Service availService : serviceAvailabilityGroup.getAvailable() ) {
                // When no quote matches the service ID, a new zero-cost quote is returned and
                // becomes the key for this service's results.
                Quote quote = getQuoteByServiceId(availService.getId(), validateQuotesRequest.getQuoteResponse().getQuote());

                // Every available service gets an entry, even when none of its constraints fails.
                if (results.get(quote)==null) results.put(quote, new ArrayList<IsConstraintSatisfiedResult>());
                
                for ( Constraint constraint : applicableConstraintsForThisService ) {
                    IsConstraintSatisfiedRequest request = new IsConstraintSatisfiedRequest();
                    // Each evaluation gets a fresh context that holds only the quote response.
                    request.setEvaluatorContext(new EvaluatorContext());
                    request.getEvaluatorContext().getData().put("quoteResponse", validateQuotesRequest.getQuoteResponse());
                    request.setSubject(quote);
                    request.setConstraint(constraint);
                    try {
                        IsConstraintSatisfiedResult result = constraintEvaluator.isConstraintSatisfied(request);
                        // Only an explicit False is recorded; any other evaluation outcome leaves
                        // the list unchanged.
                        if (result.getSatisfied()==EvaluationResult.False) results.get(quote).add(result);
                    } catch (NoAssertionEvaluatorFound e) {
                        // report insufficient information but keep processing
                        logger.warn(e.getMessage());
                    } catch (NoSubjectToEvaluateException e) {
                        // Each evaluation failure is logged and that constraint is skipped, so the
                        // remaining constraints and services are still checked.
                        logger.warn(e.getMessage());
                    } catch (InsufficientInformationToEvaluate e) {
                        logger.warn(e.getMessage());
                    } catch (InvalidContextDataException e) {
                        logger.warn(e.getMessage());
                    }
                }
            }
        }
        
        return results;
    }
    
    /**
     * The results are seeded with an empty list for each quote before the company check runs, but
     * a thrown exception discards them. When the company has no policy, every quote keeps an empty
     * list.
     */
    private Map<Quote, List<IsConstraintSatisfiedResult>> validateAgainstCorporatePolicy(ValidateQuotesRequest validateQuotesRequest) throws InsufficientInformationToEvaluate {
        Map<Quote, List<IsConstraintSatisfiedResult>> results = new HashMap<Quote, List<IsConstraintSatisfiedResult>>();

        for (Quote quote : validateQuotesRequest.getQuotes()) {
            results.put(quote, new ArrayList<IsConstraintSatisfiedResult>());
        }

        // The current trip is never null when this is called from validateQuotes, so only a
        // missing URI reaches this throw there.
        if (validateQuotesRequest.getCurrentTrip()==null || validateQuotesRequest.getCurrentTrip().getCompanyURI()==null) throw new InsufficientInformationToEvaluate("Current trip must indicate a company (uri)");
            
        GetPolicyThatGovernsRequest getPolicyThatGovernsRequest = new GetPolicyThatGovernsRequest();
        getPolicyThatGovernsRequest.setEntityUri(validateQuotesRequest.getCurrentTrip().getCompanyURI());
        try {
            // A single policy lookup and a single evaluator context serve every quote in the loop.
            Policy corporatePolicy = policies.getPolicyThatGoverns(getPolicyThatGovernsRequest).getPolicy();
            EvaluatorContext evaluatorContext = new EvaluatorContext();
            evaluatorContext.getData().put("currentTrip", validateQuotesRequest.getCurrentTrip());
            evaluatorContext.getData().put("quoteResponse", validateQuotesRequest.getQuoteResponse());        
    
            // The loop only changes list contents, never the map's keys, which keeps the entry-set
            // iteration valid.
            for (Map.Entry<Quote, List<IsConstraintSatisfiedResult>> entry : results.entrySet()) {
                IsPolicySatisfiedRequest isPolicySatisfiedRequest = new IsPolicySatisfiedRequest(entry.getKey(), corporatePolicy, evaluatorContext);
                
                try {
                    List<IsConstraintSatisfiedResult> violations = policyEvaluator.isPolicySatisfied(isPolicySatisfiedRequest).getConstraintsThatFailed();
                    entry.getValue().addAll(violations);
                } catch (InvalidContextDataException e) {
                    // The first quote that fails this way aborts the whole method, and the results
                    // for the other quotes are lost.
                    throw new InsufficientInformationToEvaluate("Missing or invalid information in context: "+e.getPropertyName(), e);
                } catch (NoAssertionEvaluatorFound noAssertionEvaluatorFound) {
                    throw new RuntimeException("Corporate policy makes assertions that are not supported by the evaluator", noAssertionEvaluatorFound);
                } catch (NoSubjectToEvaluateException e) {
                    throw new RuntimeException("No subject provided to validate against corporate policy", e);
                }
                
            }           
        } catch (EntityNotGovernedByPolicy entityNotGovernedByPolicy) {
            // this is fine - the company might not have a policy 
        } catch (NoSuchEntity noSuchEntity) {
            logger.warn("Policies indicate that entity does, in fact, not exist: "+(noSuchEntity.getFaultInfo()!=null?noSuchEntity.getFaultInfo().getEntityUri():"(unknown)"));
            // this is fine 
        }
        
        
        return results;
    }
    
    
    /**
     * Matches only on the first service element of each quote, and returns the first quote whose
     * service ID is equal.
     */
    public Quote getQuoteByServiceId(String serviceId, List<Quote> quoteList ){
        for(Quote q: quoteList){
            if(null!=q.getService() && q.getService().size()>0 && null!=q.getService().get(0) && null != q.getService().get(0).getValue()){
                // A quote with several services is found by its first one only.
                if(serviceId.equals(((Service)q.getService().get(0).getValue()).getId()))
                    return q;                
            }
        }
        // The fallback quote carries one fixed cost of amount 0, so cost-based constraints see it
        // as free.
        Quote q = new Quote();

        FixedCost fixedCost = new FixedCost();
        Cost cost = new Cost();
        cost.setAmount(new BigDecimal(0));
        fixedCost.setCost(cost);
        q.getCostComponent().add(fixedCost);
        
        return q;
    }
    
}
