/*
 * Mutable profile of one travel agent: identity and agency, contact details, default and allowed
 * companies, booking-provider credentials, branch and authorisation data, and flags for PNR
 * handling and flights-module access. Object fields start null and primitive flags false. No
 * accessor checks or copies its value, so the lists are shared by reference with whoever set them.
 */
package utility.dataobjects;

import java.util.ArrayList;
import java.util.List;

public class AgentObject {
    /**
     * agentID, agencyID, adminID and memberID are kept as strings, while personId, companyId and
     * agentDefaultCompany are Longs; callers convert between these forms themselves.
     */
    private String agentID = null;
    private String agencyID = null;
    private String agencyName = null;
    private String agentName = null;
    private String agentSurname = null;
    private String adminID = null;
    private String memberID = null;
    private String iataNumber = null;
    private String agentEmail = null;
    private String agentPhone = null;
    private String agentMobile = null;
    private Long agentDefaultCompany = null;
    private Long personId = null;
    
    //FOR SABRE
    private String pseudoCityCode = null;
    /**
     * The provider and requester fields are stored and returned exactly as set, with no checks on
     * format or presence.
     */
    private String ISOCurrency = null;
    private String requestorIDType = null;
    private String requestorID = null;
    private String providerName = null;
    private String providerSystem = null;
    private String providerUserID = null;
    private String providerPassword = null;
    private String agencyType = null;
    private String branchId = null;
    private String branchName = null;
    private String authLevel = null;
    private Long companyId  = null;
    
    /**
     * Raw ArrayList with no element type, package-private and null until set; callers must cast
     * each element themselves.
     */
    ArrayList bookingEngineLoginDetails = null;

    /**
     * Primitive flags default to false and can never be null.
     */
    private boolean createPnr;
    private boolean createPassiveEntry;
    private boolean createTripOnPnrFail;
    /**
     * Boxed but set to false at creation, and both setters take a primitive boolean, so these
     * fields are never null.
     */
    private Boolean accessFlightsModuleAgency = false;
    private Boolean accessFlightsModuleAgent = false;
    /**
     * Null until setCompaniesAllowed is called; callers must handle that before iterating.
     */
    private List<Long> companiesAllowed;

    public List<Long> getCompaniesAllowed() {
        return companiesAllowed;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through
     * getCompaniesAllowed.
     */
    public void setCompaniesAllowed(List<Long> companiesAllowed) {
        this.companiesAllowed = companiesAllowed;
    }
    

    public String getAgencyID() {
        return agencyID;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public String getAgentID() {
        return agentID;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAgentSurname() {
        return agentSurname;
    }

    public void setAgencyID(String agencyID) {
        this.agencyID = agencyID;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public void setAgentID(String agentID) {
        this.agentID = agentID;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }
    
    public void setAgentSurname(String agentSurname) {
        this.agentSurname = agentSurname;
    }

    public String getAdminID() {
        return adminID;
    }

    public void setAdminID(String adminID) {
        this.adminID = adminID;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getIataNumber() {
        return iataNumber;
    }

    public String getISOCurrency() {
        return ISOCurrency;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getProviderPassword() {
        return providerPassword;
    }

    public String getProviderSystem() {
        return providerSystem;
    }

    public String getProviderUserID() {
        return providerUserID;
    }

    public String getPseudoCityCode() {
        return pseudoCityCode;
    }

    public String getRequestorID() {
        return requestorID;
    }

    public String getRequestorIDType() {
        return requestorIDType;
    }

    public void setIataNumber(String iataNumber) {
        this.iataNumber = iataNumber;
    }

    public void setISOCurrency(String ISOCurrency) {
        this.ISOCurrency = ISOCurrency;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setProviderPassword(String providerPassword) {
        this.providerPassword = providerPassword;
    }

    public void setProviderSystem(String providerSystem) {
        this.providerSystem = providerSystem;
    }

    public void setProviderUserID(String providerUserID) {
        this.providerUserID = providerUserID;
    }

    public void setPseudoCityCode(String pseudoCityCode) {
        this.pseudoCityCode = pseudoCityCode;
    }

    public void setRequestorID(String requestorID) {
        this.requestorID = requestorID;
    }

    public void setRequestorIDType(String requestorIDType) {
        this.requestorIDType = requestorIDType;
    }

    /**
     * @return the agentPhone
     */
    public String getAgentPhone() {
        return agentPhone;
    }

    /**
     * @param agentPhone the agentPhone to set
     */
    public void setAgentPhone(String agentPhone) {
        this.agentPhone = agentPhone;
    }

    /**
     * @return the agentEmail
     */
    public String getAgentEmail() {
        return agentEmail;
    }

    /**
     * @param agentEmail the agentEmail to set
     */
    public void setAgentEmail(String agentEmail) {
        this.agentEmail = agentEmail;
    }

    /**
     * @return the agencyType
     */
    public String getAgencyType() {
        return agencyType;
    }

    /**
     * @return the bookingEngineLoginDetails
     */
    public ArrayList getBookingEngineLoginDetails() {
        // Returns the stored list itself, so changes made through it alter this object's state.
        return bookingEngineLoginDetails;
    }

    /**
     * @param agencyType the agencyType to set
     */
    public void setAgencyType(String agencyType) {
        this.agencyType = agencyType;
    }

    /**
     * @param loginSettings the bookingEngineLoginDetails to set
     */
    public void setBookingEngineLoginDetails(ArrayList loginSettings) {
        this.bookingEngineLoginDetails = loginSettings;
    }

    /**
     * @return the authLevel
     */
    public String getAuthLevel() {
        return authLevel;
    }

    /**
     * @return the branchId
     */
    public String getBranchId() {
        return branchId;
    }

    /**
     * @return the branchName
     */
    public String getBranchName() {
        return branchName;
    }

    /**
     * @param authLevel the authLevel to set
     */
    public void setAuthLevel(String authLevel) {
        this.authLevel = authLevel;
    }

    /**
     * @param branchId the branchId to set
     */
    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    /**
     * @param branchName the branchName to set
     */
    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    /**
     * @return the createPassiveEntry
     */
    public boolean isCreatePassiveEntry() {
        return createPassiveEntry;
    }

    /**
     * @return the createPnr
     */
    public boolean isCreatePnr() {
        return createPnr;
    }

    /**
     * @return the createTripOnPnrFail
     */
    public boolean isCreateTripOnPnrFail() {
        return createTripOnPnrFail;
    }

    /**
     * @param createPassiveEntry the createPassiveEntry to set
     */
    public void setCreatePassiveEntry(boolean createPassiveEntry) {
        this.createPassiveEntry = createPassiveEntry;
    }

    /**
     * @param createPnr the createPnr to set
     */
    public void setCreatePnr(boolean createPnr) {
        // The three PNR flags are set independently; nothing here makes createTripOnPnrFail depend
        // on createPnr.
        this.createPnr = createPnr;
    }

    /**
     * @param createTripOnPnrFail the createTripOnPnrFail to set
     */
    public void setCreateTripOnPnrFail(boolean createTripOnPnrFail) {
        this.createTripOnPnrFail = createTripOnPnrFail;
    }

    /**
     * @return the agentMobile
     */
    public String getAgentMobile() {
        return agentMobile;
    }

    /**
     * @param agentMobile the agentMobile to set
     */
    public void setAgentMobile(String agentMobile) {
        this.agentMobile = agentMobile;
    }

    /**
     * @return the personId
     */
    public Long getPersonId() {
        return personId;
    }

    /**
     * @param personId the personId to set
     */
    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    /**
     * @return the accessFlightsModuleAgency
     */
    public Boolean isAccessFlightsModuleAgency() {
        // Returns the boxed value; unboxing it cannot throw, since the field is never null.
        return accessFlightsModuleAgency;
    }

    /**
     * @param accessFlightsModuleAgency the accessFlightsModuleAgency to set
     */
    public void setAccessFlightsModuleAgency(boolean accessFlightsModuleAgency) {
        // Takes a primitive, so a null can never be stored through this setter.
        this.accessFlightsModuleAgency = accessFlightsModuleAgency;
    }

    /**
     * @return the accessFlightsModuleAgent
     */
    public Boolean isAccessFlightsModuleAgent() {
        return accessFlightsModuleAgent;
    }

    /**
     * @param accessFlightsModuleAgent the accessFlightsModuleAgent to set
     */
    public void setAccessFlightsModuleAgent(boolean accessFlightsModuleAgent) {
        // Same as the agency flag: primitive in, so the field stays non-null.
        this.accessFlightsModuleAgent = accessFlightsModuleAgent;
    }

    /**
     * @return the companyId
     */
    public Long getCompanyId() {
        return companyId;
    }

    /**
     * @param companyId the companyId to set
     */
    public void setCompanyId(Long companyId) {
        // companyId and agentDefaultCompany are separate fields; setting one leaves the other
        // unchanged.
        this.companyId = companyId;
    }

    /**
     * @return the agentDefaultCompany
     */
    public Long getAgentDefaultCompany() {
        return agentDefaultCompany;
    }

    /**
     * @param agentDefaultCompany the agentDefaultCompany to set
     */
    public void setAgentDefaultCompany(Long agentDefaultCompany) {
        this.agentDefaultCompany = agentDefaultCompany;
    }
    
}
