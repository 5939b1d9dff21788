package utility.dataobjects;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ContactObject {
    /**
     * One formatter is shared by every instance. SimpleDateFormat keeps parse state and is not
     * thread-safe, so every use must lock on it as getBirthDateSQLFormat does. It is lenient by
     * default, so an out-of-range value such as 1980-13-01 rolls over to 1981-01-01 instead of
     * failing.
     */
    private static SimpleDateFormat dteFormat = new SimpleDateFormat("yyyy-MM-dd");

    protected Long    contact_id = null;
    protected Long member_id = null;
    protected Integer title_id = null;
    protected String  fname = null;
    protected String  sname = null;
    protected String  email = null;
    protected String  telephone = null;
    protected String  workTelephone = null;
    protected String  cell = null;

    protected String  fax = null;
    protected String  address1 = null;
    protected String  address2 = null;
    protected String  post_code = null;
    
    protected String country_code = null;
    protected Integer province_id = null;
    protected String city = null;
    /**
     * getBirthDateSQLFormat expects yyyy-MM-dd text here; the setter itself does not check it.
     */
    protected String birthDate;
    protected String travellerIdNumber =null;

    protected String  postalAddress1 = null;
    protected String  postalAddress2 = null;
    protected String  postalPost_code = null;
    protected String  postalCountry_code = null;
    protected Integer postalProvince_id = null;
    protected String  postalCity = null;

    protected Integer language_id = null;
    protected Integer con_type__id = null;
    protected String lang_code = null;
    /**
     * Raw list that may hold Integers or Strings, depending on which setContactMethods overload
     * filled it.
     */
    protected ArrayList contactMethods = null;

    protected Long  tripTravellerMapId = null;
    protected Boolean tripTravellerPrimary  = null;
    /**
     * Single-letter code A, C or I, compared without regard to case. getPersonTypeDescription
     * treats null as adult, but isAdult does not.
     */
    protected String  personType = null;

    /**
     * Leaves every field null.
     */
    public ContactObject() {}

    /**
     * member_id, birthDate, personType and the trip mapping fields are not parameters, so they
     * stay null after this constructor.
     */
    public ContactObject
        (String  _address1,
        String  _address2,
        String  _city,
        Integer _con_type_id,
        Long    _contactID,
        String  _country_code,
        String  _email,
        String  _fax,
        String  _fname,
        String  _lang_code,
        Integer _language_id,
        String  _post_code,
        Integer _province_id,
        String  _sname,
        String  _telephone,
        String  _cell,
        Integer _title_id,
        String  _postalAddress1,
        String  _postalAddress2,
        String  _postalCity,
        String  _postalCountry_code,
        String  _postalPost_code,
        Integer _postalProvince_id,
        String  _workPhone,
        ArrayList _contactMethods
         )
    {
        setAddress1(_address1);
        setAddress2(_address2);
        setCity(_city);
        setCon_type__id(_con_type_id);
        setContact_id(_contactID);
        setCountry_code(_country_code);
        setEmail(_email);
        setFax(_fax);
        setFname(_fname);
        setLang_code(_lang_code);
        setLanguage_id(_language_id);
        setPost_code(_post_code);
        setProvince_id(_province_id);
        setSname(_sname);
        setTelephone(_telephone);
        setCell(_cell);
        setTitle_id(_title_id);
        setPostalAddress1(_postalAddress1);
        setPostalAddress2(_postalAddress2);
        setPostalCity(_postalCity);
        setPostalCountry_code(_postalCountry_code);
        setPostalPost_code(_postalPost_code);
        setPostalProvince_id(_postalProvince_id);
        setWorkTelephone(_workPhone);
        // Because the argument's static type is ArrayList, this picks the list overload, which
        // stores the reference as given, even null.
        setContactMethods(_contactMethods);
        // Passes the field's own value, which is still null at this point, so travellerIdNumber
        // stays null.
        this.setTravellerIdNumber(this.travellerIdNumber);
    }

    public String getAddress1() {return address1;}

    public String getAddress2() {return address2;}

    public String getCity() {return city;}

    public Integer getCon_type__id() {return con_type__id;}

    public Long getContact_id() {return contact_id;}

    public String getCountry_code() {return country_code;}

    public String getEmail() {return email;}

    public String getFax() {return fax;}

    public String getFname() {
        return fname;
    }

    public String getLang_code() {return lang_code;}

    public Integer getLanguage_id() {return language_id;}

    public Long getMember_id() {return member_id;}

    public String getPost_code() {return post_code;}

    public Integer getProvince_id() {return province_id;}

    public String getSname() {
        return sname;
    }

    public String getTelephone() {return telephone;}

    public Integer getTitle_id() {
        return title_id;
    }

    public void setAddress1(String value) {
        this.address1 = value;
    }

    public void setAddress2(String value) {
        this.address2 = value;
    }

    public void setCity(String value) {
        this.city = value;
    }

    public void setCon_type__id(Integer value) {
        this.con_type__id = value;
    }

    public void setContact_id(Long value) {
        this.contact_id = value;
    }

    public void setCountry_code(String value) {
        this.country_code = value;
    }

    public void setEmail(String value) {
        this.email = value;
    }

    public void setFax(String value) {
        this.fax = value;
    }

    public void setFname(String value) {
        this.fname = value;
    }

    public void setLang_code(String value) {
        this.lang_code = value;
    }

    public void setLanguage_id(Integer value) {
        this.language_id = value;
    }

    public void setMember_id(Long value) {
        this.member_id = value;
    }

    public void setPost_code(String value) {
        this.post_code = value;
    }

    public void setProvince_id(Integer value) {
        this.province_id = value;
    }

    public void setSname(String value) {
        this.sname = value;
    }

    public void setTelephone(String value) {
        this.telephone = value;
    }

    public void setTitle_id(Integer value) {
        this.title_id = value;
    }

    public java.lang.String getCell() {
        return cell;
    }

    public void setCell(java.lang.String value) {
        this.cell = value;
    }

    public ArrayList getContactMethods() {
        return contactMethods;
    }

    /**
     * Returns null when no list is set, and an empty array for an empty list. Each non-null
     * element, Integer or String, is converted with toString. Null elements become
     * "N/A", so [3, null] gives {"3", "N/A"}.
     */
    public String[] getContactMethodsStringArray() {
        String[] ret = null;
        if (contactMethods != null) {
            ret = new String [contactMethods.size()];
            for (int i=0; i<ret.length; i++) {
                if (contactMethods.get(i) != null) {
                    ret[i] = new String (contactMethods.get(i).toString());
                } else {
                    ret[i] = "N/A";
                }
            }
            return ret;
        }
        return null;
    }

    /**
     * Replaces the whole list with the caller's reference; null clears it, after which
     * getContactMethodsStringArray returns null.
     */
    public void setContactMethods(java.util.ArrayList list) {
        contactMethods = list;
    }

    /**
     * Appends rather than replaces: with a list ["1"], passing {"2","3"} gives ["1","2","3"]. A
     * null or empty array changes nothing and leaves a null list null. If the list came from the
     * other overload, the caller's own ArrayList is the one extended.
     */
    public void setContactMethods(String[] list) {
        if (list != null && list.length > 0) {
            if (contactMethods == null) {
                contactMethods = new ArrayList();
            }
            for (int i=0; i<list.length; i++) {
                contactMethods.add(list[i]);
            }
        }

    }

    public String getPostalAddress1() {return postalAddress1;}
    public String getPostalAddress2() {return postalAddress2;}
    public String getPostalCity() {return postalCity;}
    public String getPostalCountry_code() {return postalCountry_code;}
    public String getPostalPost_code() {return postalPost_code;}
    public Integer getPostalProvince_id() {return postalProvince_id;}
    public String getWorkTelephone() {return workTelephone;}

    public void setPostalAddress1(String value) {
        this.postalAddress1 = value;
    }

    public void setPostalAddress2(String value) {
        this.postalAddress2 = value;
    }

    public void setPostalCity(String value) {
        this.postalCity = value;
    }

    public void setPostalCountry_code(String value) {
        this.postalCountry_code = value;
    }

    public void setPostalPost_code(String value) {
        this.postalPost_code = value;
    }

    public void setPostalProvince_id(Integer value) {
        this.postalProvince_id = value;
    }

    public void setWorkTelephone(String value) {
        this.workTelephone = value;
    }

    public java.lang.Long getTripTravellerMapId() {
        return tripTravellerMapId;
    }

    public void setTripTravellerMapId(java.lang.Long newTripTravellerMapId) {
        tripTravellerMapId = newTripTravellerMapId;
    }
    /**
     * Getter for the 'person type'
     *
     * Possible values:
     * 	A = Adult
     *  C = Child
     *  I = Infant
     */
    public String getPersonType() {
        return personType;
    }
    /**
     * Setter for the 'person type'
     *
     * Possible values:
     * 	A = Adult
     *  C = Child
     *  I = Infant
     */
    public void setPersonType(String value) {
        this.personType = value;
    }
    /**
     * Return 'true' if the 'person type' is 'adult'
     */
    public boolean isAdult() {
        // Case-insensitive, so "a" also counts; a null type gives false here even though
        // getPersonTypeDescription calls it Adult.
        return (personType != null && personType.equalsIgnoreCase("A") ? true : false);
    }
    /**
     * Return 'true' if the 'person type' is 'child'
     */
    public boolean isChild() {
        // Same rule as isAdult, with code C; null gives false.
        return (personType != null && personType.equalsIgnoreCase("C") ? true : false);
    }

    /**
     * Returns the tripTravellerPrimary variable
     */
    public Boolean getTripTravellerPrimary() {
        return tripTravellerPrimary;
    }
    /**
     * Sets the tripTravellerPrimary variable
     */
    public void setTripTravellerPrimary(Boolean newTripTravellerPrimary) {
        tripTravellerPrimary = newTripTravellerPrimary;
    }
    /**
     * Returns the personTypeDescription
     * Return adult if NULL
     */
    public String getPersonTypeDescription() {
        // Null, A and any unknown code all give "Adult": "X" yields "Adult", while "i" yields
        // "Infant".
        if (personType == null || personType.equalsIgnoreCase("A")) {
            return "Adult";
        } else if (personType.equalsIgnoreCase("C")) {
            return "Child";
        } else if (personType.equalsIgnoreCase("I")) {
            return "Infant";
        } else {
            return "Adult";
        }
    }
    public String getBirthDate() {
        return this.birthDate;
    }

    public void setBirthDate(String value) {
        this.birthDate = value;
    }

    public java.sql.Date getBirthDateSQLFormat() {
        java.sql.Date ret = null;
        // Null or empty text returns null without parsing.
        if (this.birthDate != null && !this.birthDate.equals("")) {
            try {
                synchronized (dteFormat) {
                    // parse reads from the start of the string and may ignore trailing text, so
                    // "1980-03-15 10:00" gives 15 March 1980. The result is midnight in the
                    // default time zone.
                    ret = new java.sql.Date(dteFormat.parse(this.birthDate).getTime());
                }
            } catch (ParseException pe) {
                // A parse failure is printed and swallowed, so the caller gets null, the same as
                // for a missing birth date.
                pe.printStackTrace();
            }
        }
        return ret;
    }

    public static String getContactObjectDescription(ContactObject cObj) {
        // Builds "fname sname [description]": Ann, Lee and type C give "Ann Lee [Child]", while
        // both names null and no type give " [Adult]". A null cObj throws NullPointerException.
        return (((cObj.getFname()==null)?"":cObj.getFname()+" ")+
        ((cObj.getSname()==null)?"":cObj.getSname())+
        " ["+cObj.getPersonTypeDescription()+"]");
    }

	public String getTravellerIdNumber() {
		return travellerIdNumber;
	}

	public void setTravellerIdNumber(String travellerIdNumber) {
		this.travellerIdNumber = travellerIdNumber;
	}
}
