/*
 * Records an approver's details as stored values (first and last name, staff code and employer
 * uri) next to a many-to-one link to a Member. The copies live in their own columns, so later
 * changes to the Member do not alter a saved row.
 */
package entity;

import com.dortanex.member.Member;
import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class TripApproverSnapshot implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A link only, with no cascade: the Member must already be persisted, and the copied fields
     * are not refreshed from it.
     */
    private Member member;
    private String staffCode;
    private Long id;
    private String lastName;
    /**
     * Held as a uri string, not a relation, so no foreign key checks it.
     */
    private String employerUri;
    private String firstName;

    @ManyToOne
    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmployerUri() {
        return employerUri;
    }

    public void setEmployerUri(String employerUri) {
        this.employerUri = employerUri;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
}
