/*
 * Holds a contact's name, phone numbers and postal address for display, all as strings except the
 * Title entity and a province id; no field is checked or required, so any may be null.
 */
package dataTransferObject.contact;

import entity.Title;
import java.io.Serializable;

/**
 * The contact details of a company's member, as shown to the user interface.
 */
public class ContactDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An entity object, not an id, so serializing this DTO also serializes the referenced Title.
     */
    private Title title;
    /**
     * fname and sname are used as spelled; they also fix the getter and setter names that
     * frameworks bind to.
     */
    private String fname;
    private String middleName;
    private String sname;
    private String email;
    /**
     * Telephone, fax, cell and work phone are separate free-text fields with no format enforced.
     */
    private String telephone;
    private String fax;
    private String cell;
    private String workPhone;
    /**
     * The two address lines are kept apart and never joined here.
     */
    private String address1;
    private String address2;
    /**
     * The underscores carry into the accessor names, so the bean properties are post_code and
     * country_code.
     */
    private String post_code;
    private String city;
    /**
     * Stored as given; nothing here checks it against a list of countries.
     */
    private String country_code;
    /**
     * Integer rather than int, so a missing province stays null instead of 0.
     */
    private Integer provinceId;

    public Title getTitle() {
        return title;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getPost_code() {
        return post_code;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }
}
