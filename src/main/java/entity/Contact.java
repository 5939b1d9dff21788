/*
 * Maps one contact record (names, phone and address details, identity documents) to a table
 * through JPA, with named JPQL queries that look contacts up by member, name, name prefix, or
 * email within a company. The mapping annotations sit on the getters, so the provider uses
 * property access and reads and writes state through each getter/setter pair; every such pair is
 * persisted unless marked otherwise. Reference data such as the title, province and countries is
 * only linked and refreshed. The member link cascades every operation, so saving or deleting a
 * contact also saves or deletes its member.
 */
package entity;

import com.google.gag.annotation.remark.Booyah;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@NamedQueries({

        // All these queries take positional parameters. Contact.findByMemberId compares the joined
        // member's member_id, so callers pass the member key, not a contact id.
        @NamedQuery(name = "Contact.findByMemberId",
                query = "select o from Contact o where o.member.member_id = ?1"),
        @NamedQuery(name = "findBySurnameContact",
                query = "select o from Contact o where o.sname = ?1"),
        @NamedQuery(name = "findByFirstNameContact",
                query = "select o from Contact o where o.fname = ?1"),
        @NamedQuery(name = "findBySurnamePartialContact",
                query = "select o from Contact o  where o.sname like CONCAT(?1, '%')"),
        @NamedQuery(name = "Contact.findByEmailAndCompany",
                query = "select c from Contact c, Employee e, Merchants m, Members me where " +
                        "c.member.member_id = me.member_id and e.member.member_id = me.member_id " +
                        "and e.company.merchant_id = m.merchant_id and m.merchant_id = ?1 " +
                        "and c.email= ?2")
})
@Entity(name = "Contact")
public class Contact implements java.io.Serializable
{
    // The id stays null until the entity is persisted and a sequence value is assigned.
    private Long contact_id;
    private Members member;
    private Title title;
    private String middleName = null;
    private String fname;
    private String sname;
    private String displayFirstName;
    private String displayMiddleName;
    private String displayLastName;
    // The age group and gender enums are stored by constant name; see their getters.
    private AgeGroup ageGroup;
    private Gender gender;
    private Date birthDate;
    private String email;
    private String telephone;
    private String fax;
    private String cell;
    private String workPhone;
    private String address1;
    private String address2;
    private String post_code;
    private String country_code;
    private Province province;
    private String city;
    private Integer language_id;
    private Integer con_type_id;
    private String lang_code;
    // The postal address keeps its province as a raw id and its country as a code, with no entity
    // join. The street address instead holds its province as a Province relation.
    private String postalAddress1;
    private String postalAddress2;
    private String postalPost_code;
    private Integer postalProvince_id;
    private String postalCountry_code;
    private Integer contactMethodID;
    private String postalCity;
    private String IDNumber;
    private Country idNumberCountry;
    private String driversLicence = null;
    private Country driversLicenceCountry;
    private String passport = null;
    private Country passportCountry = null;


    // Each of the three identity-document countries has its own join column. The cascade is
    // REFRESH only, so the Country must already be a persisted row; persisting the contact does
    // not insert it.
    @OneToOne(cascade = CascadeType.REFRESH, targetEntity = Country.class)
    @JoinColumn(name = "driversCountryCode")
    public Country getDriversLicenceCountry() {
        return driversLicenceCountry;
    }

    public void setDriversLicenceCountry(Country driversLicenceCountry) {
        this.driversLicenceCountry = driversLicenceCountry;
    }

    @OneToOne(cascade = CascadeType.REFRESH, targetEntity = Country.class)
    @JoinColumn(name = "passportCountryCode")
    public Country getPassportCountry() {
        return passportCountry;
    }

    public void setPassportCountry(Country passportCountry) {
        this.passportCountry = passportCountry;
    }

    @OneToOne(cascade = CascadeType.REFRESH, targetEntity = Country.class)
    @JoinColumn(name = "idCountryCode")
    public Country getIdNumberCountry() {
        return idNumberCountry;
    }

    public void setIdNumberCountry(Country idNumberCountry) {
        this.idNumberCountry = idNumberCountry;
    }

    // CascadeType.ALL makes persist, merge, remove, refresh and detach on the contact flow to its
    // Members row, so removing a contact deletes its member as well. The member_id join column is
    // the path that Contact.findByMemberId and Contact.findByEmailAndCompany navigate.
    @OneToOne(cascade = CascadeType.ALL, targetEntity = Members.class)
    @JoinColumn(name = "member_id")
    public Members getMember() {
        return member;
    }

    public void setMember(Members member) {
        this.member = member;
    }

    // The value is stored as the enum constant's name. Reordering constants is harmless, but
    // renaming one means rows holding the old name will fail to load.
    @Enumerated(EnumType.STRING)
    public AgeGroup getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(AgeGroup ageGroup) {
        this.ageGroup = ageGroup;
    }

    // This getter has no mapping annotation, but under property access the pair is still
    // persisted. The same holds for the display names, IDNumber, driversLicence and passport.
    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    @Enumerated(EnumType.STRING)
    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public String getDriversLicence() {
        return driversLicence;
    }

    public void setDriversLicence(String driversLicence) {
        this.driversLicence = driversLicence;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    // The provider calls this no-argument constructor to build each contact it loads, so it must
    // stay public or protected.
    public Contact()
    {
        //JPA constructor
    }

    // Fills the scalar fields and the title and province links through the setters. The member,
    // gender, age group, middle name, display names and identity documents stay null until their
    // own setters are called. The birth date arrives as java.sql.Date, which is a subclass of
    // java.util.Date, and is assigned as it is.
    public Contact(Long contact_id,  Long member_id, Title title, String fname, String sname, String email, String telephone,
            String workTelephone, String cell, String fax, String address1, String address2, String post_code, String country_code,
            Province province, String city, String postalAddress1, String postalAddress2, String postalPost_code, String postalCountry_code,
            Integer postalProvince_id, String postalCity, String lang_code, Integer con_type__id, Integer language_id, Integer contactMethodID,
                   java.sql.Date birthDate)

    {
        // Each setter only assigns its own field, so the order of these calls has no effect.
        setContact_id(contact_id);
        setTitle(title);
        setFname(fname);
        setSname(sname);
        setEmail(email);
        setTelephone(telephone);
        setWorkPhone(workTelephone);
        setFax(fax);
        setAddress1(address1);
        setAddress2(address2);
        setPost_code(post_code);
        setCountry_code(country_code);
        setProvince(province);
        setCity(city);
        setPostalAddress1(postalAddress1);
        setPostalAddress2(postalAddress2);
        setPostalPost_code(postalPost_code);
        setPostalCountry_code(postalCountry_code);
        setPostalProvince_id(postalProvince_id);
        setPostalCity(postalCity);
        setLanguage_id(language_id);
        setCon_type_id(con_type__id);
        setLang_code(lang_code);
        setContactMethodID(contactMethodID);
        setCell(cell);
        setBirthDate(birthDate);

    }

    // Ids come from the contact_ids database sequence. Because allocationSize is 1, the provider
    // fetches one value per new contact instead of reserving a block, which costs a sequence call
    // on each insert.
    @Id
    @SequenceGenerator(allocationSize = 1, name = "contact_sequence", sequenceName = "contact_ids")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "contact_sequence")
    public Long getContact_id() {
        return contact_id;
    }

    public void setContact_id(Long contact_id) {
        this.contact_id = contact_id;
    }

    // The title is reference data: with a REFRESH-only cascade it is reloaded when the contact is
    // refreshed, but it is never inserted or deleted with the contact.
    @OneToOne(cascade = CascadeType.REFRESH, targetEntity = Title.class)
    @JoinColumn(name = "title_id")
    public Title getTitle() {
        return title;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    @Basic
    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    @Basic
    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    @Basic
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Basic
    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    @Basic
    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    @Basic
    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    @Basic
    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    @Basic
    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    @Basic
    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    @Basic
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Basic
    public Integer getLanguage_id() {
        return language_id;
    }

    public void setLanguage_id(Integer language_id) {
        this.language_id = language_id;
    }

    @Basic
    public Integer getCon_type_id() {
        return con_type_id;
    }

    public void setCon_type_id(Integer con_type_id) {
        this.con_type_id = con_type_id;
    }

    @Basic
    public String getLang_code() {
        return lang_code;
    }

    public void setLang_code(String lang_code) {
        this.lang_code = lang_code;
    }

    @Basic
    public String getPostalAddress1() {
        return postalAddress1;
    }

    public void setPostalAddress1(String postalAddress1) {
        this.postalAddress1 = postalAddress1;
    }

    @Basic
    public String getPostalAddress2() {
        return postalAddress2;
    }

    public void setPostalAddress2(String postalAddress2) {
        this.postalAddress2 = postalAddress2;
    }

    @Basic
    public Integer getPostalProvince_id() {
        return postalProvince_id;
    }

    public void setPostalProvince_id(Integer postalProvince_id) {
        this.postalProvince_id = postalProvince_id;
    }

    @Basic
    public String getPostalCountry_code() {
        return postalCountry_code;
    }

    public void setPostalCountry_code(String postalCountry_code) {
        this.postalCountry_code = postalCountry_code;
    }

    @Basic
    public String getWorkPhone() {
        return workPhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    @Basic
    public Integer getContactMethodID() {
        return contactMethodID;
    }

    public void setContactMethodID(Integer contactMethodID) {
        this.contactMethodID = contactMethodID;
    }

    @Basic
    public String getPostalCity() {
        return postalCity;
    }

    public void setPostalCity(String postalCity) {
        this.postalCity = postalCity;
    }

    @Basic
    public String getPost_code() {
        return post_code;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
    }

    @Basic
    public String getPostalPost_code() {
        return postalPost_code;
    }

    public void setPostalPost_code(String postalPost_code) {
        this.postalPost_code = postalPost_code;
    }

    // TemporalType.DATE keeps only the calendar date. A time of day set here is dropped on save
    // and reads back as midnight after a reload.
    @Temporal(TemporalType.DATE)
    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    // The street-address province is an entity link through province_id, while the postal province
    // is only the postalProvince_id number. Changing one never changes the other.
    @OneToOne(cascade = CascadeType.REFRESH, targetEntity = Province.class)
    @JoinColumn(name = "province_id")
    public Province getProvince() {
        return province;
    }

    public void setProvince(Province province) {
        this.province = province;
    }

    public String getIDNumber() {
        return IDNumber;
    }

    // The assignment needs no this prefix because the parameter is named number, not IDNumber.
    public void setIDNumber(String number) {
        IDNumber = number;
    }

    // The display name fields are separate from fname, middleName and sname. They change only
    // through their own setters, and nothing here derives them from the real names.
    public String getDisplayFirstName() {
        return displayFirstName;
    }

    public void setDisplayFirstName(String displayFirstName) {
        this.displayFirstName = displayFirstName;
    }

    public String getDisplayMiddleName() {
        return displayMiddleName;
    }

    public void setDisplayMiddleName(String displayMiddleName) {
        this.displayMiddleName = displayMiddleName;
    }

    public String getDisplayLastName() {
        return displayLastName;
    }

    public void setDisplayLastName(String displayLastName) {
        this.displayLastName = displayLastName;
    }

    // Builds one line holding every field, with nulls printed as null and string fields wrapped in
    // single quotes. Relations are rendered through their own toString, so printing a contact also
    // prints its member, title, province and countries.
    @Booyah(value="This is enormous and ugly - need more selective printing (not output field when null)")
    @Override
    public String toString() {
        return "Contact{" +
                "contact_id=" + contact_id +
                ", member=" + member +
                ", title=" + title +
                ", middleName='" + middleName + '\'' +
                ", fname='" + fname + '\'' +
                ", sname='" + sname + '\'' +
                ", displayFirstName='" + displayFirstName + '\'' +
                ", displayMiddleName='" + displayMiddleName + '\'' +
                ", displayLastName='" + displayLastName + '\'' +
                ", ageGroup=" + ageGroup +
                ", gender=" + gender +
                ", birthDate=" + birthDate +
                ", email='" + email + '\'' +
                ", telephone='" + telephone + '\'' +
                ", fax='" + fax + '\'' +
                ", cell='" + cell + '\'' +
                ", workPhone='" + workPhone + '\'' +
                ", address1='" + address1 + '\'' +
                ", address2='" + address2 + '\'' +
                ", post_code='" + post_code + '\'' +
                ", country_code='" + country_code + '\'' +
                ", province=" + province +
                ", city='" + city + '\'' +
                ", language_id=" + language_id +
                ", con_type_id=" + con_type_id +
                ", lang_code='" + lang_code + '\'' +
                ", postalAddress1='" + postalAddress1 + '\'' +
                ", postalAddress2='" + postalAddress2 + '\'' +
                ", postalPost_code='" + postalPost_code + '\'' +
                ", postalProvince_id=" + postalProvince_id +
                ", postalCountry_code='" + postalCountry_code + '\'' +
                ", contactMethodID=" + contactMethodID +
                ", postalCity='" + postalCity + '\'' +
                ", IDNumber='" + IDNumber + '\'' +
                ", idNumberCountry=" + idNumberCountry +
                ", driversLicence='" + driversLicence + '\'' +
                ", driversLicenceCountry=" + driversLicenceCountry +
                ", passport='" + passport + '\'' +
                ", passportCountry=" + passportCountry +
                '}';
    }
}
