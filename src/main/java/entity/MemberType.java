/*
 * Maps a member type as an Integer id from the membertype_ids sequence plus a description. Both
 * named queries select the rows whose description equals ?1.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;

@Entity(name = "MemberType")
@NamedQueries({
	@NamedQuery(name = "MemberType.findByDescription", query = "select o from MemberType o where o.description=?1"),
	@NamedQuery(name = "MemberType.findMemberIdByDescription", query = "select o from MemberType o where o.description = ?1")
})
public class MemberType implements Serializable {

	private Integer memberTypeId;
	private String description;
	
	public MemberType()
	{
	}
	
	// Reads through the getters. A type with id 2 and description "Gold" prints as "memberTypeId:
	// 2 description Gold", and an unpersisted type shows "null" for the id.
	public String toString() {
		 return "memberTypeId: " + getMemberTypeId() + " description " + getDescription();
	}

	
	// allocationSize=1, so each insert draws exactly one sequence value.
	@Id
    @SequenceGenerator(allocationSize=1, name="membertype_sequence", sequenceName="membertype_ids")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator="membertype_sequence")
	public Integer getMemberTypeId() {
		return memberTypeId;
	}

	public void setMemberTypeId(Integer memberTypeId) {
		this.memberTypeId = memberTypeId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
