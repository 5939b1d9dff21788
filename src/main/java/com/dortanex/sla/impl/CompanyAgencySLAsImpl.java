/*
 * Stateless bean that answers SLA questions from rules written into the code and keyed on the
 * company URL. hasSLA first checks through the merchants service that the company exists, then
 * answers TRUE only for two fixed company URLs. getRequiredFulfillmentDateTime checks the trip's
 * company, uses hasSLA as a gate, and then, for a trip in one of three statuses, adds a
 * company-specific number of hours to the trip's creation time. Unknown or missing companies reach
 * callers as InsufficientInformationException, while a known company without an SLA raises
 * NoApplicableSLAException.
 */
package com.dortanex.sla.impl;

import com.google.gag.annotation.disclaimer.BossMadeMeDoIt;
import com.google.gag.annotation.remark.Hack;
import com.dortanex.sla.CompanyAgencySLAs;
import com.dortanex.sla.GetRequiredFulfillmentDateTimeRequest;
import com.dortanex.sla.GetRequiredFulfillmentDateTimeResponse;
import com.dortanex.sla.HasSLARequest;
import com.dortanex.sla.HasSLAResponse;
import com.dortanex.sla.InsufficientInformationException;
import com.dortanex.sla.NoApplicableSLAException;
import com.dortanex.sla.UnknownCompanyException;

import java.util.Calendar;

import javax.ejb.Stateless;
import javax.inject.Inject;

import session.service.UnkownCompanyException;
import session.service.merchant.MerchantsServiceLocal;

@Stateless
@Hack("Quick hard-coded impl for demo (as usual) - needs to find SLA adaptors / configuration per-company")
public class CompanyAgencySLAsImpl implements CompanyAgencySLAs {

    @Inject
    MerchantsServiceLocal merchantsService;

    @Override
    @BossMadeMeDoIt("This shit better not be around by the time we add a second or third rule, seriously.")
    public HasSLAResponse hasSLA(HasSLARequest request) throws UnknownCompanyException {

        // The returned company is not used; the call rejects URIs the merchants service does not
        // know, mapping its exception onto this package's UnknownCompanyException.
        try {
            merchantsService.getCompanyByURI(request.getCompanyUri());
        } catch (UnkownCompanyException e) {
            throw new UnknownCompanyException(request.getCompanyUri());
        }

        HasSLAResponse returnVal;
        // Exact, case-sensitive string equality, so a URL that differs by a trailing slash, scheme
        // or letter case gets FALSE.
        if (request.getCompanyUri().equals("http://www.nedbank.com")) {
            returnVal = new HasSLAResponse(Boolean.TRUE);
        } else if(request.getCompanyUri().equals("http://www.clubcorporatetraveldemo.co.za")) {
            returnVal = new HasSLAResponse(Boolean.TRUE);
        }else{
            returnVal = new HasSLAResponse(Boolean.FALSE);
        }

        return returnVal;
    }

    @Override
    @BossMadeMeDoIt("This shit better not be around by the time we add a second or third rule, seriously.")
    public GetRequiredFulfillmentDateTimeResponse getRequiredFulfillmentDateTime(GetRequiredFulfillmentDateTimeRequest request) throws NoApplicableSLAException, InsufficientInformationException {
        try {
            // A missing trip, company or URL, or an empty URL, is rejected as an unknown company;
            // the short-circuit order keeps each check from dereferencing a null, and the catch
            // below reports it as missing information.
            if (request.getTrip() == null || request.getTrip().getCompany() == null || request.getTrip().getCompany().getUrl() == null || request.getTrip().getCompany().getUrl().equals("")) {
                throw new UnknownCompanyException(null);
            }
            HasSLAResponse hasSLAResponse = hasSLA(new HasSLARequest(request.getTrip().getCompany().getUrl()));
            // hasSLA always sets TRUE or FALSE, so this unboxing never meets null;
            // NoApplicableSLAException is not caught below and reaches the caller.
            if (!hasSLAResponse.getAgencyGovernedBySLA()) {
                throw new NoApplicableSLAException();
            }
            if(request.getTrip().getCompany().getUrl().equals("http://www.nedbank.com")){
                // Only the statuses Authorized, Authorized Unassigned and booked, compared
                // case-sensitively, get a deadline; any other status, or none, gives a response
                // with a null deadline.
                if(request.getTrip().getTripStatus() != null &&
                        (request.getTrip().getTripStatus().getName().equals("Authorized") ||
                                request.getTrip().getTripStatus().getName().equals("Authorized Unassigned") ||
                                request.getTrip().getTripStatus().getName().equals("booked"))){

                    //Fulfillment is due 48 hours after the trip was created
                    Calendar tripCreated = Calendar.getInstance();
                    tripCreated.setTimeInMillis(request.getTrip().getCreated().getTime());
                    // The creation millis are copied into a new Calendar, so the trip's own
                    // timestamp is untouched; a trip created at 09:30 on the 1st is due at 09:30
                    // on the 3rd, barring a daylight-saving change.
                    tripCreated.add(Calendar.HOUR, 48);
                    return new GetRequiredFulfillmentDateTimeResponse(tripCreated);
                }else{
                    return new GetRequiredFulfillmentDateTimeResponse();
                }
            }else if(request.getTrip().getCompany().getUrl().equals("http://www.clubcorporatetraveldemo.co.za")){
                if(request.getTrip().getTripStatus() != null &&
                        (request.getTrip().getTripStatus().getName().equals("Authorized") ||
                                request.getTrip().getTripStatus().getName().equals("Authorized Unassigned") ||
                                request.getTrip().getTripStatus().getName().equals("booked"))){

                    //Fulfillment is due 24 hours after the trip was created
                    Calendar tripCreated = Calendar.getInstance();
                    tripCreated.setTimeInMillis(request.getTrip().getCreated().getTime());
                    // Same rule as the branch above, but due 24 hours later: created at 09:30 on
                    // the 1st, due at 09:30 on the 2nd.
                    tripCreated.add(Calendar.HOUR, 24);
                    return new GetRequiredFulfillmentDateTimeResponse(tripCreated);
                }else{
                    return new GetRequiredFulfillmentDateTimeResponse();
                }
            }

        } catch (UnknownCompanyException e) {
            throw new InsufficientInformationException("There is no company linked to this trip");
        }
        return new GetRequiredFulfillmentDateTimeResponse();
    }
}
