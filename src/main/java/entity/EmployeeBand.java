/*
 * Maps a company's job band: a band code together with its job function and position. Its key
 * comes from the employeebandseq sequence, one value per insert. Because @Id sits on a getter,
 * every getter/setter pair is persisted.
 */
package entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

@Entity
public class EmployeeBand
{
    private Long bandid;
    private Long companyid;
    private String bandcode;
    private String jobfunction;
    private String jobposition;

    public EmployeeBand()
    {
        //JPA Constructor
    }

    @Id
    @SequenceGenerator(allocationSize = 1, name = "employeebandseq", sequenceName = "employeebandseq")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "employeebandseq")
    public Long getBandid() {
        return bandid;
    }

    public void setBandid(Long bandid) {
        this.bandid = bandid;
    }

    /**
     * companyid is a bare number, not a relation. No company entity is loaded, and this mapping
     * does not tie the value to a Merchants row.
     */
    public Long getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Long companyid) {
        this.companyid = companyid;
    }

    public String getBandcode() {
        return bandcode;
    }

    public void setBandcode(String bandcode) {
        this.bandcode = bandcode;
    }

    public String getJobfunction() {
        return jobfunction;
    }

    public void setJobfunction(String jobfunction) {
        this.jobfunction = jobfunction;
    }

    public String getJobposition() {
        return jobposition;
    }

    public void setJobposition(String jobposition) {
        this.jobposition = jobposition;
    }

}
