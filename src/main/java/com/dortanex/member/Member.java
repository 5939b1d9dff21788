/*
 * JPA entity for member accounts, with two named lookups. One finds an account by username; the
 * other finds it by person id, through that person's personal details. Ids come from a database
 * sequence one value at a time. The other fields map by default to columns with the same names.
 */
package com.dortanex.member;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * A user account of the system; the current mapping of the Members table. The entity is named
 * MemberAccount because MEMBER is a JPQL keyword.
 */
@Entity(name = "MemberAccount")
@Table(name = "Members")
@NamedQueries({
	// The queries must use the entity name MemberAccount, not the class name. findByPersonId
	// ranges over each Person's personalDetails collection and keeps the accounts that a detail's
	// member refers to.
	@NamedQuery(name = "Member.findByUsername", query = "select o from MemberAccount o where o.username = :username"),
	@NamedQuery(name = "Member.findByPersonId", query = "select m from MemberAccount m, Person p, IN(p.personalDetails) pD where pD.member.member_id = m.id and p.personId = :personId")
})
public class Member implements Serializable {

	private static final long serialVersionUID = 1L;

	// With allocationSize 1, each id is fetched from the member_ids sequence, with no block of
	// values reserved in advance.
	@Id
	@Column(name = "member_id")
	@SequenceGenerator(allocationSize = 1, name = "member_sequence", sequenceName = "member_ids")
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "member_sequence")
	private Long id;
	private String username;
	private String password;
	// Boxed, so it can be null, which is distinct from false.
	private Boolean disabled;
	// Held as a plain String, so no date format is enforced here.
	private String dateDisabled;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Boolean getDisabled() {
		return disabled;
	}

	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}

	public String getDateDisabled() {
		return dateDisabled;
	}

	public void setDateDisabled(String dateDisabled) {
		this.dateDisabled = dateDisabled;
	}

}
