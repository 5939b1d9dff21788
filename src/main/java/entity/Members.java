/*
 * Maps a login account in the Members table. It holds a sequence-generated id, a username, a
 * password, a challenge question and answer, a disabled flag with the date it was set, and a link
 * to its MemberType through the memberTypeId column. The class is marked @Deprecated, so code
 * using it gets compiler warnings, yet it stays mapped and MemberRole and Merchants still
 * reference it.
 */
package entity;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity(name = "Members")
@Table(name = "Members")
@Deprecated  
public class Members implements Serializable {

	public Members()
	{
		
	}
	
	private Long member_id;
	private MemberType memberType;
	private String username;
	private String password;
	private String challenge_question;
	private String challenge_answer;
	/**
	 * A boxed Boolean, so it may be null as well as true or false; callers that unbox it must
	 * handle null.
	 */
	private Boolean disabled;
	/**
	 * Kept as a plain String, so this class enforces no date format.
	 */
	private String dateDisabled;
	
	/**
	 * The output leaves out the stored password and challenge answer values.
	 */
	public String toString() {
		 // An account with id 7, username "sam" and question "Pet?" prints as "member_id: 7
		 // username sam challenge_question Pet? memberType ".
		 return "member_id: " + getMember_id() + " username " + getUsername() + " challenge_question " + getChallenge_question() + " memberType ";
	}

	
	@Id
    @SequenceGenerator(allocationSize=1, name="members_sequence", sequenceName="member_ids")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator="members_sequence")
	public Long getMember_id() {
		return member_id;
	}

	public void setMember_id(Long member_id) {
		this.member_id = member_id;
	}

	/**
	 * PERSIST and MERGE cascade, so saving a member that carries a new MemberType also inserts
	 * that type. Removal does not cascade, so deleting a member leaves the type row in place.
	 */
	@OneToOne(cascade={ CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REFRESH }, targetEntity=MemberType.class)
	@JoinColumn(name="memberTypeId")
	public MemberType getMemberType() {
		return memberType;
	}

	public void setMemberType(MemberType memberType) {
		this.memberType = memberType;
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

	public String getChallenge_question() {
		return challenge_question;
	}

	public void setChallenge_question(String challenge_question) {
		this.challenge_question = challenge_question;
	}

	public String getChallenge_answer() {
		return challenge_answer;
	}

	public void setChallenge_answer(String challenge_answer) {
		this.challenge_answer = challenge_answer;
	}

	public Boolean getDisabled()
	{
		return disabled;
	}

	public void setDisabled(Boolean disabled)
	{
		this.disabled = disabled;
	}

	public String getDateDisabled()
	{
		return dateDisabled;
	}

	public void setDateDisabled(String dateDisabled)
	{
		this.dateDisabled = dateDisabled;
	}
}
