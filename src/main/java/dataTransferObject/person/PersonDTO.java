/*
 * Gathers what the screens show about one person, from names and contact numbers to cost centre,
 * VIP data, meal and seat preferences and loyalty programmes. Values are held as given with no
 * checks; only getUri computes anything, deriving the URI from personId on each call. AgentDTO
 * extends this class, so agents pass wherever a PersonDTO is expected.
 */
package dataTransferObject.person;

import com.dortanex.vipTraveller.VipTravellerDTO;
import entity.AgeGroup;
import entity.EmploymentType;
import entity.Gender;
import entity.TravellerFlightPreference;
import entity.TravellerLoyaltyProgram;
import utility.person.URIManager;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A person as the user interface sees one: identity, contact numbers, employment and travel preferences. The person id, title id and trip traveller map id travel as strings.
 */
public class PersonDTO implements Serializable {

    /**
     * Fixed so serialized copies stay compatible while the fields are unchanged; AgentDTO declares
     * its own.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The key getUri builds from; null until set.
     */
    private String personId;
    private String tripTravellerMapId;
    private String rph;
    /**
     * The title id and title name are independent fields; setting one never updates the other.
     */
    private String titleId;
    private String titleName;
    /**
     * Spelled fistName throughout, so the bean property that frameworks bind to is fistName, not
     * firstName.
     */
    private String fistName;
    private String lastName;
    private String email;
    private String mobilePhone;
    /**
     * Work phone and mobile are separate strings with no format check.
     */
    private String workPhone;
    /**
     * Gender, age group and employment type are entity objects, so serializing this DTO serializes
     * them too.
     */
    private Gender gender;
    private AgeGroup ageGroup;
    private String idNumber;
    /**
     * Kept as a string that nothing here parses, so its format is whatever the caller stored.
     */
    private String dateOfBirth;
    private String staffCode;
    /**
     * Cost centre id and name are stored separately and not kept in step.
     */
    private String costCentreId;
    private String costCentreName;
    private EmploymentType employmentType;
    /**
     * Null unless set, so callers must check before reading VIP details.
     */
    private VipTravellerDTO vip;
    /**
     * Local and international meal and seat preferences are separate strings; nothing here picks
     * between them.
     */
    private String localMealPreference;
    private String internationalMealPreference;
    private String localSeatPreference;
    private String internationalSeatPreference;
    /**
     * Flight preferences likewise come as one local and one international entity.
     */
    private TravellerFlightPreference localFlightTravellerPreference;
    private TravellerFlightPreference internationalFlightTravellerPreference;
    /**
     * The selected code and number are plain strings, not tied to any entry in
     * travellerLoyaltyProgram; nothing checks that the code appears there.
     */
    private String selectedLoyaltyProgramCode;
    private String selectedLoyaltyProgramNumber;
    /**
     * Starts as an empty list, so a new DTO returns an empty list rather than null until the
     * setter installs something else.
     */
    private List<TravellerLoyaltyProgram> travellerLoyaltyProgram = new ArrayList<TravellerLoyaltyProgram>();

    public String getPersonId() {
        return personId;
    }

    /**
     * Changing the id also changes what getUri returns next.
     */
    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getTripTravellerMapId() {
        return tripTravellerMapId;
    }

    public void setTripTravellerMapId(String tripTravellerMapId) {
        this.tripTravellerMapId = tripTravellerMapId;
    }

    public String getRph() {
        return rph;
    }

    public void setRph(String rph) {
        this.rph = rph;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getFistName() {
        return fistName;
    }

    public void setFistName(String fistName) {
        this.fistName = fistName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public AgeGroup getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(AgeGroup ageGroup) {
        this.ageGroup = ageGroup;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public String getCostCentreId() {
        return costCentreId;
    }

    public void setCostCentreId(String costCentreId) {
        this.costCentreId = costCentreId;
    }

    public String getCostCentreName() {
        return costCentreName;
    }

    public void setCostCentreName(String costCentreName) {
        this.costCentreName = costCentreName;
    }

    public EmploymentType getEmploymentType() {
        return employmentType;
    }

    public void setEmploymentType(EmploymentType employmentType) {
        this.employmentType = employmentType;
    }

    /**
     * Returns the stored VipTravellerDTO itself, so changes to it change this person's VIP data.
     */
    public VipTravellerDTO getVip() {
        return vip;
    }

    public void setVip(VipTravellerDTO vip) {
        this.vip = vip;
    }

    public String getLocalMealPreference() {
        return localMealPreference;
    }

    public void setLocalMealPreference(String localMealPreference) {
        this.localMealPreference = localMealPreference;
    }

    public String getInternationalMealPreference() {
        return internationalMealPreference;
    }

    public void setInternationalMealPreference(String internationalMealPreference) {
        this.internationalMealPreference = internationalMealPreference;
    }

    public String getLocalSeatPreference() {
        return localSeatPreference;
    }

    public void setLocalSeatPreference(String localSeatPreference) {
        this.localSeatPreference = localSeatPreference;
    }

    public String getInternationalSeatPreference() {
        return internationalSeatPreference;
    }

    public void setInternationalSeatPreference(String internationalSeatPreference) {
        this.internationalSeatPreference = internationalSeatPreference;
    }

    public TravellerFlightPreference getLocalFlightTravellerPreference() {
        return localFlightTravellerPreference;
    }

    public void setLocalFlightTravellerPreference(TravellerFlightPreference localFlightTravellerPreference) {
        this.localFlightTravellerPreference = localFlightTravellerPreference;
    }

    public TravellerFlightPreference getInternationalFlightTravellerPreference() {
        return internationalFlightTravellerPreference;
    }

    public void setInternationalFlightTravellerPreference(TravellerFlightPreference internationalFlightTravellerPreference) {
        this.internationalFlightTravellerPreference = internationalFlightTravellerPreference;
    }

    public String getSelectedLoyaltyProgramCode() {
        return selectedLoyaltyProgramCode;
    }

    public void setSelectedLoyaltyProgramCode(String selectedLoyaltyProgramCode) {
        this.selectedLoyaltyProgramCode = selectedLoyaltyProgramCode;
    }

    public String getSelectedLoyaltyProgramNumber() {
        return selectedLoyaltyProgramNumber;
    }

    public void setSelectedLoyaltyProgramNumber(String selectedLoyaltyProgramNumber) {
        this.selectedLoyaltyProgramNumber = selectedLoyaltyProgramNumber;
    }

    /**
     * Returns the live list, so adding to it changes this DTO.
     */
    public List<TravellerLoyaltyProgram> getTravellerLoyaltyProgram() {
        return travellerLoyaltyProgram;
    }

    /**
     * Stores the list reference given, so later changes to the caller's list show here; passing
     * null makes the getter return null.
     */
    public void setTravellerLoyaltyProgram(List<TravellerLoyaltyProgram> travellerLoyaltyProgram) {
        this.travellerLoyaltyProgram = travellerLoyaltyProgram;
    }

    /**
     * The URI this person is known by elsewhere, made from the person id; null without an id.
     */
    public String getUri() {
        // Computed on each call rather than stored, so it reflects the current personId and is not
        // itself serialized.
        return URIManager.generatePersonURI(personId);
    }
}
