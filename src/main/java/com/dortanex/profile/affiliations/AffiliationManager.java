/*
 * Local EJB contract for fetching a traveller's own loyalty programs together with those inherited
 * from listed companies.
 */
package com.dortanex.profile.affiliations;

import javax.ejb.Local;

@Local
public interface AffiliationManager {

    GetTravellerAffiliationsResponse getTravellerAffiliations(GetTravellerAffiliationsRequest getTravellerAffiliationsRequest) throws UnknownTravellerException, UnknownCompanyException;

}
