/*
 * Member data as a serializable bean that keeps contact details in a separate ContactObject and
 * accounts in an untyped Vector, instead of inheriting contact fields as MemberNewObject does. The
 * no-argument constructor creates an empty ContactObject and an empty Vector, so both start
 * non-null. The six-argument constructor runs that constructor first and then applies its
 * arguments through the setters. The *String getters map null numbers to "N/A" for display, and
 * copyMemberObject copies a fixed subset of fields from another member.
 */
package utility.dataobjects;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Vector;

import utility.GeneralFunctions;
import utility.customExceptions.BadDateFormatException;

public class MemberObject implements Serializable 
{
	private Integer member_type_id;
	private String member_type_name;
	private String username;
	private String password;
	private String description;
	private String challenge_question;
	private String challenge_answer;
	private Long member_id;
	private ContactObject contactdetails;
	private Vector accounts;
	private Long programID; 
	private String groupName; 
	private Long accountID; 
	private Integer accountType;
	private Long sourceID;
	private Timestamp declarationDate;
	private Long adminID;
	private String imageLocation;

	
	
	public MemberObject()
	{
	    member_type_id=null;
		member_type_name=null;
		username=null;
	    password=null;
		description=null;
	    challenge_question=null;
		challenge_answer=null;
	    member_id=null;
	    // Starts non-null, so getContactdetails can be used at once; setContactdetails or the
	    // six-argument constructor can still replace it with null.
	    contactdetails=new ContactObject();
	    // A raw Vector that addAccount appends to; Vector's methods are synchronized.
	    accounts=new Vector();
		programID = null;
		groupName = null;
		accountID = null;
		accountType = null;
		sourceID = null;
		declarationDate = null;
		adminID = null;
		imageLocation = null;
	}
	
	public MemberObject(	String _challenge_answer,
							String _challenge_question, 
							ContactObject _contactdetails,
							String _password, 
							String _username,
							Long _member_id)
		{
		// this() must run first so that the contact object and account list exist;
		// setContactdetails then replaces the empty ContactObject with the argument, even when the
		// argument is null.
		this();
		this.setChallenge_answer(_challenge_answer);
		this.setChallenge_question(_challenge_question);
		this.setContactdetails(_contactdetails);
		this.setPassword(_password);
		this.setUsername(_username);
		this.setMember_id(_member_id);		
	}
	
	public String getChallenge_answer() 
	{
		return challenge_answer;
	}
	public String getChallenge_question() 
	{
		return challenge_question;
	}
	public String getPassword() 
	{
		return password;
	}
	public String getUsername() 
	{
		return username;
	}
	public void setChallenge_answer(String challenge_answer) 
	{
		this.challenge_answer = challenge_answer;
	}
	public void setChallenge_question(String challenge_question) 
	{
		this.challenge_question = challenge_question;
	}
	public void setPassword(String password) 
	{
		this.password = password;
	}
	public void setUsername(String username) 
	{
		this.username = username;
	}
	
	/**
	 * Returns the held object itself, so changes made through it change this member's contact
	 * details.
	 */
	public ContactObject getContactdetails() 
	{
		return contactdetails;
	
	}
	
	public Integer getMember_type_id() 
	{
		return member_type_id;
	}

    /**
     * A null type id gives "N/A", and 3 gives "3".
     */
    public String getMember_type_idString()
    {
        if(this.member_type_id == null)
        {
            return "N/A";
        }
        return this.member_type_id.toString();
    }
	
	public void setContactdetails(ContactObject contactdetails) 
	{
		this.contactdetails = contactdetails;
	}
	
	public void setMember_type_id(Integer member_type_id) 
	{
		this.member_type_id = member_type_id;
	}
	
	public Long getMember_id() 
	{
		return member_id;
	}

    public String getMember_idString()
    {
        if(this.member_id == null)
        {
            return "N/A";
        }
        return this.member_id.toString();
    }
	
	public void setMember_id(Long member_id) 
	{
		this.member_id = member_id;
	}
	
	public Long getProgramID() 
	{
		return this.programID;
	}

    public String getProgramIDString()
    {
        if(this.programID == null)
        {
            return "N/A";
        }
        return this.programID.toString();
    }

	
	public void setProgramID(Long programID) 
	{
		this.programID = programID;
	}
	
	public String getGroupName() 
	{
		return this.groupName;
	}
	
	public void setGroupName(String groupName) 
	{
		this.groupName = groupName;
	}
	
	public String getMember_type_name() 
	{
		return this.member_type_name;
	}
	
	public void setMember_type_name(String member_type_name) 
	{
		this.member_type_name = member_type_name;
	}
	
	public String getDescription() 
	{
		return this.description;
	}
	
	public void setDescription(String description) 
	{
		this.description = description;
	}

	/**
	 * Returns the live Vector, so adding or removing entries through it changes this member's
	 * accounts.
	 */
	public Vector getAccounts() 
	{
		return accounts;
	}
	
	/**
	 * Appends with no check for duplicates or null.
	 */
	public void addAccount(AccountObject accObj) 
	{
		accounts.add(accObj);
	}
	
	public Long getAccountID() 
	{
		return this.accountID;
	}
	
	public void setAccountID(Long accountID) 
	{
		this.accountID = accountID;
	}

	/**
	 * Copies nine fields: challenge answer and question, contact details, password, username,
	 * programID, member_id, accountType and adminID. member_type_id, member_type_name,
	 * description, groupName, accountID, sourceID, declarationDate, imageLocation and accounts
	 * keep this object's values. The contact details are copied by reference, so both members then
	 * share one ContactObject, and a null mem throws NullPointerException.
	 */
	public void copyMemberObject(MemberObject mem)
	{
		this.setChallenge_answer(mem.getChallenge_answer());
		this.setChallenge_question(mem.getChallenge_question());
		this.setContactdetails(mem.getContactdetails());		
		this.setPassword(mem.getPassword());
		this.setUsername(mem.getUsername());		
		this.setProgramID(mem.getProgramID());		
		this.setMember_id(mem.getMember_id());		
		this.setAccountType(mem.getAccountType());
		this.setAdminID(mem.getAdminID());
	}
	
	public Integer getAccountType() 
	{
		return this.accountType;
	}
	
	public void setAccountType(Integer accountType) 
	{
		this.accountType = accountType;
	}	

	public Timestamp getDeclarationDate() 
	{
		return this.declarationDate;
	}

    /**
     * Returns "N/A" for a null declarationDate; otherwise the Timestamp.toString text goes to
     * GeneralFunctions, and any BadDateFormatException from that conversion goes to the caller.
     */
    public String getDeclarationDateString() throws BadDateFormatException
    {
        if(this.declarationDate==null)
        {
            return "N/A";
        }

        return GeneralFunctions.timestampStringToReadableString(this.declarationDate.toString());
    }

	public Long getSourceID() 
	{
		return this.sourceID;
	}

    public String getSourceIDString()
    {
        if(this.sourceID == null)
        {
            return "N/A";
        }
        return this.sourceID.toString();
    }
	
	public void setDeclarationDate(Timestamp declarationDate) 
	{
		this.declarationDate = declarationDate;
	}
	
	public void setSourceID(Long sourceID) 
	{
		this.sourceID = sourceID;
	}	
	
	public Long getAdminID() 
	{
		return this.adminID;
	}
	
	public void setAdminID(Long adminID) 
	{
		this.adminID = adminID;
	}	
	
	public String getImageLocation() 
	{
		return this.imageLocation;
	}
	
	public void setImageLocation(String imageLocation) 
	{
		this.imageLocation = imageLocation;
	}	
}
