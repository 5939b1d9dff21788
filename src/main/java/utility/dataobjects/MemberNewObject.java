/*
 * Member account data built on ContactObject by inheritance, so one object carries contact details
 * together with login, program and account fields. The constructor sets every field to null
 * explicitly, which is also Java's default for these reference types. getMember_id and
 * setMember_id override ContactObject's methods and use this class's own member_id field, so calls
 * made through a ContactObject reference reach that field. The fields are protected, so subclasses
 * can read them without the accessors.
 */
package utility.dataobjects;

import java.sql.Timestamp;

public class MemberNewObject extends ContactObject 
{
	protected Integer member_type_id;
	protected String member_type_name;
	protected String username;
	protected String password;
	protected String description;
	protected String challenge_question;
	protected String challenge_answer;
	protected Long member_id;
	/**
	 * Same program, group and account fields as MemberObject, but there is no account list or
	 * separate contact object here, because the contact data comes from the superclass.
	 */
	protected Long programID; 
	protected String groupName; 
	protected Long accountID; 
	protected Integer accountType;
	protected Long sourceID;
	protected Timestamp declarationDate;
	protected Long adminID;
	protected String imageLocation;
	
    public MemberNewObject()
	{
    	member_type_id = null;
    	member_type_name = null;
    	username=null;
    	password=null;
    	description=null;
    	challenge_question=null;
    	challenge_answer=null;
    	member_id=null;
    	programID = null; 
    	groupName = null; 
    	accountID = null; 
    	accountType = null;
    	sourceID = null;
    	declarationDate = null;
    	adminID = null;
    	imageLocation = null;			
	}

	public Long getAccountID() {
		return accountID;
	}

	public Integer getAccountType() {
		return accountType;
	}

	public Long getAdminID() {
		return adminID;
	}

	public String getChallenge_answer() {
		return challenge_answer;
	}

	public String getChallenge_question() {
		return challenge_question;
	}

	public Timestamp getDeclarationDate() {
		return declarationDate;
	}

	public String getDescription() {
		return description;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getImageLocation() {
		return imageLocation;
	}

	/**
	 * Overrides the ContactObject getter, so any caller holding this object as a ContactObject
	 * reads the member_id declared in this class.
	 */
	@Override
	public Long getMember_id() {
		return member_id;
	}

	public Integer getMember_type_id() {
		return member_type_id;
	}

	public String getMember_type_name() {
		return member_type_name;
	}

	public String getPassword() {
		return password;
	}

	public Long getProgramID() {
		return programID;
	}

	public Long getSourceID() {
		return sourceID;
	}

	public String getUsername() {
		return username;
	}

	public void setAccountID(Long accountID) {
		this.accountID = accountID;
	}

	public void setAccountType(Integer accountType) {
		this.accountType = accountType;
	}

	public void setAdminID(Long adminID) {
		this.adminID = adminID;
	}

	public void setChallenge_answer(String challenge_answer) {
		this.challenge_answer = challenge_answer;
	}

	public void setChallenge_question(String challenge_question) {
		this.challenge_question = challenge_question;
	}

	public void setDeclarationDate(Timestamp declarationDate) {
		this.declarationDate = declarationDate;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setImageLocation(String imageLocation) {
		this.imageLocation = imageLocation;
	}

	/**
	 * Overrides the ContactObject setter, so a value set through the superclass type lands in this
	 * class's member_id.
	 */
	@Override
	public void setMember_id(Long member_id) {
		this.member_id = member_id;
	}

	public void setMember_type_id(Integer member_type_id) {
		this.member_type_id = member_type_id;
	}

	public void setMember_type_name(String member_type_name) {
		this.member_type_name = member_type_name;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setProgramID(Long programID) {
		this.programID = programID;
	}

	public void setSourceID(Long sourceID) {
		this.sourceID = sourceID;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
