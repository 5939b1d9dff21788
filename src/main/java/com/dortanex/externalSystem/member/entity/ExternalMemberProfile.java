/*
 * Links a Member to the user id they hold in an external system, one row per pairing. The two
 * unique constraints mean a member has at most one profile per external system, and an external
 * user id maps to at most one member within a system. Each named query looks the link up from one
 * side and, given those constraints, can match at most one row. Annotations sit on getters, so JPA
 * uses property access.
 */
package com.dortanex.externalSystem.member.entity;

import com.dortanex.externalSystem.entity.ExternalSystem;
import com.dortanex.member.Member;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotNull;

@NamedQueries({
		@NamedQuery(name = "ExternalMemberProfile.findByExternalSystemAndMember", query = "SELECT e FROM ExternalMemberProfile e WHERE e.externalSystem = :externalSystem AND e.member = :member"),
		@NamedQuery(name = "ExternalMemberProfile.findByExternalSystemAndUserId", query = "SELECT e FROM ExternalMemberProfile e WHERE e.externalSystem = :externalSystem AND e.userId = :userId") })
@Entity
@Table(name = "ExternalMemberProfile", uniqueConstraints = {
		@UniqueConstraint(columnNames = { "externalSystemId", "memberId" }),
		@UniqueConstraint(columnNames = { "externalSystemId", "userId" }) })
public class ExternalMemberProfile {

	private Long id;

	// allocationSize 1 takes each id straight from external_member_profile_ids, one sequence call
	// per new profile.
	@Id
	@SequenceGenerator(allocationSize = 1, name = "external_member_profile_sequence", sequenceName = "external_member_profile_ids")
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "external_member_profile_sequence")
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	private ExternalSystem externalSystem;

	// Many profiles may point at one system, but the externalSystemId/memberId constraint allows
	// only one per member.
	@NotNull
	@ManyToOne
	@JoinColumn(name = "externalSystemId")
	public ExternalSystem getExternalSystem() {
		return externalSystem;
	}

	public void setExternalSystem(ExternalSystem externalSystem) {
		this.externalSystem = externalSystem;
	}

	private String userId;

	@NotNull
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	private Member member;

	// Joined through memberId; required, so a profile cannot be saved without its member.
	@NotNull
	@ManyToOne
	@JoinColumn(name = "memberId")
	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}
}
