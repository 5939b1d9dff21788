/*
 * Reference table of countries keyed by an assigned country_code string. Named queries give an
 * ordered list, a lookup by code and a case-insensitive substring search on name. Property access
 * applies, so the JPQL uses the underscored property names as written.
 */
package entity;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

@NamedQueries({
    // findByNameLike lowers both sides and wraps the term in %, so ?1 = "land" matches "Finland"
    // and "Iceland". findByCode compares the primary key and returns at most one row.
    @NamedQuery(name = "Country.findAll", query = "select o from Country o order by o.name"),
    @NamedQuery(name = "Country.findByCode", query = "select o from Country o where o.country_code = ?1"),
    @NamedQuery(name = "Country.findByNameLike", query = "select o from Country o where LOWER(o.name) like CONCAT('%', LOWER(?1), '%')")
})
@Entity
public class Country implements Serializable {

    private static final long serialVersionUID = 1L;

    private String numcode;
    private String printable_name;
    private String name;
    private String iso3;
    private String country_code;

    public String getNumcode() {
        return numcode;
    }

    public void setNumcode(String numcode) {
        this.numcode = numcode;
    }

    public String getPrintable_name() {
        return printable_name;
    }

    public void setPrintable_name(String printable_name) {
        this.printable_name = printable_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIso3() {
        return iso3;
    }

    public void setIso3(String iso3) {
        this.iso3 = iso3;
    }

    // There is no generator, so the caller must set country_code before persist. A duplicate code
    // fails on insert as a primary key clash.
    @Id
    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }
}
