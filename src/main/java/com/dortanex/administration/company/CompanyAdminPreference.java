/*
 * Local EJB contract for reading a company's full preferences, setting or clearing its automatic
 * booking preference, and switching order-number auto-generation on from a starting value or off.
 * Every operation can throw UnKnownCompanyException.
 */
package com.dortanex.administration.company;

import com.dortanex.automaticBooking.entity.AutomaticBookingPreference;

import javax.ejb.Local;

@Local
public interface CompanyAdminPreference {
    CompanyPreferences findAllCompanyPreferences(long companyId) throws UnKnownCompanyException;
    void setAutomaticBookingPreference(Long companyId, AutomaticBookingPreference autoBookPreference) throws UnKnownCompanyException;
    void unsetAutomaticBookingPreference(Long companyId) throws UnKnownCompanyException;
    void enableOrderNumberAutoGeneration(Long companyId, Long startFrom) throws UnKnownCompanyException;
    void disableOrderNumberAutoGeneration(Long companyId) throws UnKnownCompanyException;
}
