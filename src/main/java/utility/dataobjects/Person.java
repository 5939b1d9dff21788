/*
 * Holds a traveller's details for a trip: names, contact numbers, id and staff codes, preferences,
 * a loyalty programme, address parts and a birth date. The birth date is kept as a "yyyy-MM-dd"
 * string. Each setBirthDate call splits it into year, month and day strings, and
 * getBirthDateSQLFormat parses it back into a java.sql.Date. One SimpleDateFormat is shared by all
 * instances and is only used inside synchronized blocks; the other fields are plain getter and
 * setter pairs.
 */
package utility.dataobjects;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class Person
{
    /**
     * SimpleDateFormat keeps internal state and is not thread-safe, so every use of this shared
     * static instance is wrapped in synchronized(dteFormat), and any new use must do the same.
     */
    private static SimpleDateFormat dteFormat = new SimpleDateFormat("yyyy-MM-dd");
    
    private String title;
    private String fname;
    private String lname;
    private String ptc;
    private String gender;
    private String email;
    private String phone;
    private String workPhone;
    private String cell;
    private String fax;
    private String idNumber;
    private String initials;
    private String birthDate;
    
    private Long	tripTravelerMapID;
    private String staffcode;
    /**
     * Primitive booleans default to false, so a new person is neither the primary passenger nor a
     * guest until set.
     */
    private boolean primaryPax = false;
    
    
    private Long lobId;
    private String department;
    private boolean guest;
    private String mealPreference = null;
    private String seatPreference = null;
    private String loyaltyProgramCode = null;
    private String loyaltyProgramNumber = null;
    private String costCentre = null; 
    /**
     * This is a separate string from birthDate. Its setter does not re-split, so the year, month
     * and day parts follow birthDate only.
     */
    private String dateOfBirth = null;
    
    /**
     * The list is package-private and replaceable through setAddress, so it can become null. It is
     * never filled from addr1, addr2 or the other address parts.
     */
    ArrayList address = new ArrayList();
    
    //address parts, and the parts of the birthDate which have been split up...
    private String addr1 				= null;
    private String addr2 				= null;
    private String city 				= null;
    private String province 			= null;
    private String postcode 			= null;
    private String country 				= null;
    /**
     * The parts default to "0" rather than null, so they read "0" until a birth date with at least
     * three dash-separated parts is set. A later date without three parts leaves the earlier
     * values in place.
     */
    private String birthYear 			= "0";
    private String birthMonth 			= "0";
    private String birthDay 			= "0";
    
    public Person()
    {
        super();
    }
    
    public String getCell()
    {
        return cell;
    }
    
    public String getEmail()
    {
        return email;
    }
    
    public String getFname()
    {
        return fname;
    }
    
    public String getGender()
    {
        return gender;
    }
    
    public String getLname()
    {
        return lname;
    }
    
    public String getPhone()
    {
        return phone;
    }
    
    /**
     * Returns "ADT" when no passenger type code has been set, so callers never get null here; an
     * empty string is returned as it is.
     */
    public String getPtc()
    {
    	if (ptc == null)
    		return "ADT";
    	
        return ptc;
    }
    
    public String getTitle()
    {
        return title;
    }
    
    public void setCell(String cell)
    {
        this.cell = cell;
    }
    
    public void setEmail(String email)
    {
        this.email = email;
    }
    
    public void setFname(String fname)
    {
        this.fname = fname;
    }
    
    public void setGender(String gender)
    {
        this.gender = gender;
    }
    
    public void setLname(String lname)
    {
        this.lname = lname;
    }
    
    public void setPhone(String phone)
    {
        this.phone = phone;
    }
    
    public void setPtc(String ptc)
    {
        this.ptc = ptc;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * @return Returns the fax.
     */
    public String getFax() {
        return fax;
    }
    /**
     * @param fax The fax to set.
     */
    public void setFax(String fax) {
        this.fax = fax;
    }
    /**
     * @return Returns the addr1.
     */
    public String getAddr1() {
        return addr1;
    }
    /**
     * @return Returns the addr2.
     */
    public String getAddr2() {
        return addr2;
    }
    /**
     * @return Returns the city.
     */
    public String getCity() {
        return city;
    }
    /**
     * @return Returns the country.
     */
    public String getCountry() {
        return country;
    }
    /**
     * @return Returns the postcode.
     */
    public String getPostcode() {
        return postcode;
    }
    /**
     * @return Returns the province.
     */
    public String getProvince() {
        return province;
    }
    /**
     * @param addr1 The addr1 to set.
     */
    public void setAddr1(String addr1) {
        this.addr1 = addr1;
    }
    /**
     * @param addr2 The addr2 to set.
     */
    public void setAddr2(String addr2) {
        this.addr2 = addr2;
    }
    /**
     * @param city The city to set.
     */
    public void setCity(String city) {
        this.city = city;
    }
    /**
     * @param country The country to set.
     */
    public void setCountry(String country) {
        this.country = country;
    }
    /**
     * @param postcode The postcode to set.
     */
    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }
    /**
     * @param province The province to set.
     */
    public void setProvince(String province) {
        this.province = province;
    }
    /**
     * @return Returns the idNumber.
     */
    public String getIdNumber() {
        return idNumber;
    }
    /**
     * @param idNumber The idNumber to set.
     */
    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
    /**
     * @return Returns the initials.
     */
    public String getInitials() {
        return initials;
    }
    /**
     * @param initials The initials to set.
     */
    public void setInitials(String initials) {
        this.initials = initials;
    }
    /**
     * @param travellerID The tripTravelerMapID to set.
     */
    public void setTripTravellerMapID(Long travellerID) {
        this.tripTravelerMapID = travellerID;
    }
    /**
     * @return Returns the staffcode.
     */
    public String getStaffcode() {
        return staffcode;
    }
	public Long getTripTravelerMapID() {
		return tripTravelerMapID;
	}

	public void setStaffcode(String staffcode) {
		this.staffcode = staffcode;
	}

	public boolean isPrimaryPax() {
		return primaryPax;
	}

	public void setPrimaryPax(boolean primaryPax) {
		this.primaryPax = primaryPax;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public boolean isGuest() {
		return guest;
	}

	public void setGuest(boolean guest) {
		this.guest = guest;
	}

	/**
	 * Replaces a null list with a new empty one, so callers can iterate without a null check. The
	 * list returned is the stored one, so changes made to it affect this person.
	 */
	public ArrayList getAddress() {
		
		if (address == null)
		{
		    address = new ArrayList();
		}

		if ((address != null && address.size() != 0 || addr1 == null || addr1.equals("")) && addr2 != null
				&& !addr2.equals(""))
		{
		}

		return address;
	}

	public void setAddress(ArrayList address) {
		this.address = address;
	}

	/**
	 * @return Returns the birthDate.
	 */
	public String getBirthDate() {
		return birthDate;
	}

	/**
	 * @param birthDate The birthDate to set.
	 */
	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
		calculateBirthDates();
	}
	
	/**
	 * Formats the Date as yyyy-MM-dd under the shared lock and hands it to the String overload. A
	 * null Date skips that step, so birthDate keeps its previous value and the split below works
	 * on it.
	 */
	public void setBirthDate(Date birthDate) {
		if (birthDate != null)
			synchronized (dteFormat) {
				setBirthDate(dteFormat.format(birthDate));
			}
		calculateBirthDates();
	}

	/**
	 * Splits birthDate on "-" and acts only when there are at least three tokens, reading and
	 * discarding any beyond the third. For example, "2001-3-9-x" gives year "2001", month "3" and
	 * day "9". The values are not checked or padded, and "1980/07/15", being one token, leaves the
	 * old parts unchanged.
	 */
	private void calculateBirthDates() {
		
		
		if (birthDate != null && !birthDate.equals("")) {
			
			int count = 0;
			
			StringTokenizer strTokTemp = new StringTokenizer(birthDate,"-");
			
			int numTokens = strTokTemp.countTokens();
			if (numTokens >= 3) {
				while(strTokTemp.hasMoreTokens()) {
					count++;
					
					switch (count) {
						// Birth Year
						case 1 : 
							birthYear = strTokTemp.nextToken(); 
							break;
						
						// Birth Month
						case 2 : 
							birthMonth = strTokTemp.nextToken();
							break;
							
						// Birth Day
						case 3 : 
							birthDay = strTokTemp.nextToken();
							break;

						// Skip any further parts
						default :
							strTokTemp.nextToken();
							break;
					}
				}
			}
		}
		
	}

	/**
	 * @return Returns the birthDay.
	 */
	public String getBirthDay() {
		return birthDay;
	}

	/**
	 * @return Returns the birthMonth.
	 */
	public String getBirthMonth() {
		return birthMonth;
	}

	/**
	 * @return Returns the birthYear.
	 */
	public String getBirthYear() {
		return birthYear;
	}
	
	/**
	 * Parses birthDate with the shared format under its lock and wraps the milliseconds in a
	 * java.sql.Date. It returns null for a null or empty birthDate, and also, after printing the
	 * stack trace, for text the format cannot parse. The format is lenient by default, so a value
	 * such as "2001-02-30" rolls over into March instead of being rejected.
	 */
	public Date getBirthDateSQLFormat() {
		
		if (birthDate != null && !birthDate.equals("")) { 
			
			try {
				synchronized (dteFormat) {
					return new Date(dteFormat.parse(birthDate).getTime());
				}
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
			
		} else
			return null;
		
		
	}

	/**
	 * @return Returns the workPhone.
	 */
	public String getWorkPhone() {
		return workPhone;
	}

	/**
	 * @param workPhone The workPhone to set.
	 */
	public void setWorkPhone(String workPhone) {
		this.workPhone = workPhone;
	}

	/**
	 * @return Returns the lobId.
	 */
	public Long getLobId() {
		return lobId;
	}

	/**
	 * @param lobId The lobId to set.
	 */
	public void setLobId(Long lobId) {
		this.lobId = lobId;
	}

	public String getMealPreference() {
		return mealPreference;
	}

	public void setMealPreference(String mealPreference) {
		this.mealPreference = mealPreference;
	}

	public String getSeatPreference() {
		return seatPreference;
	}

	public void setSeatPreference(String seatPreference) {
		this.seatPreference = seatPreference;
	}

	public String getLoyaltyProgramCode() {
		return loyaltyProgramCode;
	}

	public void setLoyaltyProgramCode(String loyaltyProgramCode) {
		this.loyaltyProgramCode = loyaltyProgramCode;
	}

	public String getLoyaltyProgramNumber() {
		return loyaltyProgramNumber;
	}

	public void setLoyaltyProgramNumber(String loyaltyProgramNumber) {
		this.loyaltyProgramNumber = loyaltyProgramNumber;
	}

	public String getCostCentre() {
		return costCentre;
	}

	public void setCostCentre(String costCentre) {
		this.costCentre = costCentre;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}
}
