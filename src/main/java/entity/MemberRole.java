/*
 * Maps a row in the Administrator table that ties one Members record to one Role through the
 * member_id and admin_type_id foreign keys. The row's id comes from the administrator_ids
 * sequence, and two named queries look these rows up by the linked member's id.
 */
package entity;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Table(name="Administrator")
@Entity
@NamedQueries({
	// Both queries navigate o.member.member_id, so ?1 is compared with the Members primary key. A
	// member with several role rows yields several results.
	@NamedQuery(name="MemberRole.findByMemberId", query="SELECT o FROM MemberRole o WHERE o.member.member_id = ?1 and (o.role.id <> 2 or o.role.id <> 8)"),
	@NamedQuery(name="MemberRole.findByMemberIdCorrect", query="SELECT o FROM MemberRole o WHERE o.member.member_id = ?1")
	}
)
public class MemberRole {

	private Long admin_id;
	private Members member;
	private Role role;
	
	public MemberRole() {}
	
	@Id
	@SequenceGenerator(allocationSize=1, name="administrator_sequence", sequenceName="administrator_ids")
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator="administrator_sequence")
	public Long getAdmin_id() {
		return admin_id;
	}
	public void setAdmin_id(Long admin_id) {
		this.admin_id = admin_id;
	}
	
	// Only REFRESH cascades. Persisting or removing a MemberRole leaves the Members row alone, so
	// the member must already exist before this link is saved.
	@OneToOne(cascade = CascadeType.REFRESH, targetEntity=Members.class)
	@JoinColumn(name="member_id")
	public Members getMember() {
		return member;
	}
	public void setMember(Members member) {
		this.member = member;
	}
	
	// Same cascade rule as the member side: the Role must already be in the database when the link
	// is persisted.
	@OneToOne(targetEntity=Role.class, cascade = CascadeType.REFRESH)
	@JoinColumn(name="admin_type_id")
	public Role getRole() {
		return role;
	}
	public void setRole(Role role) {
		this.role = role;
	}
}
