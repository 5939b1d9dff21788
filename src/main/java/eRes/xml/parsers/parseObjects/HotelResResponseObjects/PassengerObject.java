package eRes.xml.parsers.parseObjects.HotelResResponseObjects;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Base passenger details; the birth date is kept as yyyy-MM-dd text with year, month and day also
 * held apart.
 */
public abstract class PassengerObject {

	/**
	 * Shared by all instances; the same pattern formats, parses and matches the dash split below.
	 */
	private static SimpleDateFormat dteFormat=new SimpleDateFormat("yyyy-MM-dd");	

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
	//this is the original birth date used for parsing, message building
	private String birthDate;
	private Long tripTravelerMapID;
	private String staffcode;
	private boolean primaryPax=false;
	private Long lobId;
	private String department;

	//they may be part of this transaction but may not be the traveler
	private boolean guest;

	ArrayList address=new ArrayList();

	private String addr1=null;
	private String addr2=null;
	private String city=null;
	private String province=null;
	private String postcode=null;
	private String country=null;

	//year, month and day, split from the birth date
	private String birthYear="0";
	private String birthMonth="0";
	private String birthDay="0";

	/**
	 * @return Returns the cell.
	 */
	public String getCell() {
		return cell;
	}
	/**
	 * @return Returns the email.
	 */
	public String getEmail() {
		return email;
	}
	/**
	 * @return Returns the fname.
	 */
	public String getFname() {
		return fname;
	}
	/**
	 * @return Returns the gender.
	 */
	public String getGender() {
		return gender;
	}
	/**
	 * @return Returns the lname.
	 */
	public String getLname() {
		return lname;
	}
	/**
	 * @return Returns the phone.
	 */
	public String getPhone() {
		return phone;
	}
	/**
	 * @return Returns the ptc.
	 */
	public String getPtc() {
		// Only null maps to "ADT"; an empty string comes back as is.
		if (ptc==null) {
			return "ADT";
		}
		return ptc;
	}
	/**
	 * @return Returns the title.
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param cell The cell to set.
	 */
	public void setCell(String value) {
		cell=value;
	}
	/**
	 * @param email The email to set.
	 */
	public void setEmail(String value) {
		email=value;
	}
	/**
	 * @param fname The fname to set.
	 */
	public void setFname(String value) {
		fname=value;
	}
	/**
	 * @param gender The gender to set.
	 */
	public void setGender(String value) {
		gender=value;
	}
	/**
	 * @param lname The lname to set.
	 */
	public void setLname(String value) {
		lname=value;
	}
	/**
	 * @param phone The phone to set.
	 */
	public void setPhone(String value) {
		phone=value;
	}
	/**
	 * @param ptc The ptc to set.
	 */
	public void setPtc(String value) {
		ptc=value;
	}
	/**
	 * @param title The title to set.
	 */
	public void setTitle(String value) {
		title=value;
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
	public void setFax(String value) {
		fax=value;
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
	public void setAddr1(String value) {
		addr1=value;
	}
	/**
	 * @param addr2 The addr2 to set.
	 */
	public void setAddr2(String value) {
		addr2=value;
	}
	/**
	 * @param city The city to set.
	 */
	public void setCity(String value) {
		city=value;
	}
	/**
	 * @param country The country to set.
	 */
	public void setCountry(String value) {
		country=value;
	}
	/**
	 * @param postcode The postcode to set.
	 */
	public void setPostcode(String value) {
		postcode=value;
	}
	/**
	 * @param province The province to set.
	 */
	public void setProvince(String value) {
		province=value;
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
	public void setIdNumber(String value) {
		idNumber=value;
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
	public void setInitials(String value) {
		initials=value;
	}

	/**
	 * @param tripTravellerMapID the tripTravellerMapID to set
	 */
	public void setTripTravellerMapID(Long value) {
		tripTravelerMapID = value;
	}
	
	/**
	 * @return staffcode
	 */
	public String getStaffcode() {
		return staffcode;
	}
	/**
	 * @return tripTravellerMapID
	 */
	public Long getTripTravelerMapID() {
		return tripTravelerMapID;
	}
	/**
	 * @param staffcode the staffcode to set
	 */
	public void setStaffcode(String value) {
		staffcode = value;
	}

	public boolean isPrimaryPax() {
		return primaryPax;
	}

	public void setPrimaryPax(boolean value) {
		primaryPax=value;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String  value) {
		department = value;
	}


	public boolean isGuest() {
		return guest;
	}

	public void setGuest(boolean value) {
		this.guest = value;
	}

	public ArrayList getAddress() {

		// Never returns null: a null list, for example after setAddress(null), is replaced by an
		// empty one.
		if (address==null) address=new ArrayList();

		if ((address!=null&&address.size()!=0||addr1==null||addr1.equals(""))
				&&addr2!=null&&!addr2.equals("")) {
		}

		return address;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(ArrayList value) {
		address = value;
	}


	public String getBirthDate() {
		return birthDate;
	}


	public void setBirthDate(String value) {
		// Setting the text always re-splits it; a null or empty value keeps the earlier year,
		// month and day.
		this.birthDate = value;
		calculateBirthDates();
	}
	
	/**
	 * @param birthDate the birthDate to set
	 */
	//format for date stored in String:
	//yyyy-MM-dd
	public void setBirthDate(java.sql.Date birthDate) {
		// A null date keeps the stored text and the split runs again on it; a non-null date is
		// split twice, with the same result.
		if (birthDate!=null) {
			synchronized (dteFormat) {
				setBirthDate(dteFormat.format(birthDate));
			}
		}
		calculateBirthDates();
	}

	private void calculateBirthDates() {

		if ((birthDate!=null)&&(!birthDate.equals(""))) {
			// StringTokenizer merges adjacent dashes and drops empty tokens, so 1--2-3 still gives
			// the three parts 1, 2 and 3.
			StringTokenizer tokenizer=new StringTokenizer(birthDate,"-");

			int tokens=tokenizer.countTokens();
			int count=0;

			// With fewer than three parts the earlier year, month and day stay.
			if (tokens>=3) {
				while (tokenizer.hasMoreTokens()) {
					count++;
					switch (count) {
					case 1: birthYear=tokenizer.nextToken(); break;
					case 2: birthMonth=tokenizer.nextToken(); break;
					case 3: birthDay=tokenizer.nextToken(); break;
					default: tokenizer.nextToken(); break;
					}
				}
			}
		}

	}

	/**
	 * @return the birthDay
	 */
	public String getBirthDay() {
		return birthDay;
	}


	/**
	 * @return the birthMonth
	 */
	public String getBirthMonth() {
		return birthMonth;
	}


	/**
	 * @return the birthYear
	 */
	public String getBirthYear() {
		return birthYear;
	}


	public java.sql.Date getBirthDateSQLFormat() {
		if ((birthDate!=null)&&(!birthDate.equals(""))) {
			try {					
				// SimpleDateFormat is lenient by default, so out-of-range fields roll over rather
				// than fail.
				synchronized (dteFormat) {
					return new java.sql.Date(dteFormat.parse(birthDate).getTime());
				}
			} catch (ParseException e) {
				// Unparseable text yields null, the same as an empty or null date.
				e.printStackTrace();
				return null;
			}				
		} else {
			return null;
		}
	}
	/**
	 * @return the workPhone
	 */
	public String getWorkPhone() {
		return workPhone;
	}
	/**
	 * @param workPhone the workPhone to set
	 */
	public void setWorkPhone(String value) {
		workPhone = value;
	}
	/**
	 * @param lobId the lobId to set
	 */
	public void setLobId(Long value) {
		this.lobId = value;
	}
	/**
	 * @return the lobId
	 */
	public Long getLobId() {
		return lobId;
	}

}
