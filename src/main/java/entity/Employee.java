/*
 * Maps an employee record that links a member to a merchant company and a line of business. The
 * JPA annotations sit on the getters, so state is persisted through the getter/setter pairs. Named
 * queries find employees by company, staff code, line of business or member, and the staff-code
 * lookup returns the newest first by creation time. The member is persisted and merged along with
 * the employee but not deleted with it. The company and line-of-business rows must already exist.
 */
package entity;

import java.sql.Timestamp;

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
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import utility.TimestampAdapter;

@NamedQueries
        ({
                // Parameters are positional. The Lob query takes lobid, then merchant id, then
                // staff code. findByStaffCodeAndCompanyId takes merchant id then staff code, and
                // sorts the newest created first. findAllByPersonEmailAndCompanyUrl ranges over
                // Person rather than Employee. It returns the distinct employmentDetails entries
                // whose company url is ?2, for a person whose personalDetails email is ?1.
                @NamedQuery(name="Employee.findByLobIdStaffCodeAndCompanyId",
                        query="select o from Employee o where o.theLob.lobid = ?1 and o.company.merchant_id = ?2 and o.staff_code = ?3"),

                @NamedQuery(name="Employee.findByStaffCodeAndCompanyId",
                        query="select o from Employee o where o.company.merchant_id = ?1 and o.staff_code = ?2 order by o.created desc"),
                @NamedQuery(name="Employee.findAll",query = "select o from Employee o"),
                @NamedQuery(name="Employee.findAllByCompanyId",
                        query="select o from Employee o where o.company.merchant_id = ?1"),
                @NamedQuery(name="Employee.findByMemberId",query="select o from Employee o where o.member.member_id = ?1"),
                @NamedQuery(name="Employee.findAllByPersonEmailAndCompanyUrl",
                        query="select distinct ed from Person p, IN(p.employmentDetails) ed, IN(p.personalDetails) pd where pd.email = ?1 and ed.company.url = ?2")
        })
@Entity(name = "Employee")
public class Employee implements java.io.Serializable
{
    private Long employee_id;
    private String staff_code;
    private String department;
    private String lob;
    private java.sql.Timestamp created;
    private Long departmentId;
    private Merchants company;
    private Members member;
    private Lob theLob;
    private EmploymentType employmentType;

    public Employee()
    {
      //JPA Constructor
    }

    // Keys come from the employee_ids sequence, one value per insert because allocationSize is 1.
    @Id
    @SequenceGenerator(allocationSize = 1, name = "employee_sequence", sequenceName = "employee_ids")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "employee_sequence")
    public Long getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(Long employee_id) {
        this.employee_id = employee_id;
    }

    @Basic
    public String getStaff_code() {
        return staff_code;
    }

    public void setStaff_code(String staff_code) {
        this.staff_code = staff_code;
    }

    @Basic
    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    // lob is a plain text column, separate from theLob, which joins a Lob row through lobid. The
    // named queries filter on theLob, not on this string.
    @Basic
    public String getLob() {
        return lob;
    }

    public void setLob(String lob) {
        this.lob = lob;
    }

    // When the entity is marshalled as XML, created is converted through TimestampAdapter. Nothing
    // in this class sets it, so it stays null until a caller does.
    @XmlJavaTypeAdapter(TimestampAdapter.class)
    @Basic
    public Timestamp getCreated() {
        return created;
    }

    public void setCreated(Timestamp created) {
        this.created = created;
    }

    @Basic
    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    // The cascade is REFRESH only, so the company must be an existing Merchants row. Its
    // merchant_id is the value the company queries compare.
    @OneToOne(cascade = CascadeType.REFRESH, targetEntity = Merchants.class)
    @JoinColumn(name = "company_id")
    public Merchants getCompany() {
        return company;
    }

    public void setCompany(Merchants company) {
        this.company = company;
    }

    // PERSIST and MERGE carry a new or detached member along with the employee. Without REMOVE,
    // deleting an employee leaves its member in place, unlike Contact's member link.
    @OneToOne(cascade = {CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REFRESH}, targetEntity = Members.class)
    @JoinColumn(name = "member_id")
    public Members getMember() {
        return member;
    }

    public void setMember(Members member) {
        this.member = member;
    }

    @OneToOne(cascade = CascadeType.REFRESH, targetEntity = Lob.class)
    @JoinColumn(name = "lobid")
    public Lob getTheLob() {
        return theLob;
    }

    public void setTheLob(Lob theLob) {
        this.theLob = theLob;
    }

    // The value is stored as the constant's position. Adding a constant anywhere but the end, or
    // reordering the constants, changes the meaning of rows already saved.
    @Enumerated(EnumType.ORDINAL)
    public EmploymentType getEmploymentType() {
        return employmentType;
    }

    public void setEmploymentType(EmploymentType employmentType) {
        this.employmentType = employmentType;
    }


}
