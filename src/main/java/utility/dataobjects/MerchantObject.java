/*
 * Holds one merchant's profile as a mutable bean: company, trading and store names, registration
 * number, web address, two Integer flags, a creation Timestamp, a bank merchant id, a location id,
 * and its own merchant and member ids. Every field starts null, and each getter returns exactly
 * what its setter last stored, with no checks or defaults.
 */
package utility.dataobjects;

import java.io.Serializable;
import java.sql.Timestamp;

public class MerchantObject extends MemberObject implements Serializable
{
	
	private String  company_name  = null;

	private String  trading_as  = null;

	private String  store_name  = null;

	private String  registration_number  = null;

	private String  url  = null;

	/**
	 * Both flags are nullable Integers rather than booleans, so null (not set) stays distinct from
	 * any stored value, and callers must null-check before unboxing.
	 */
	private Integer  receive_email  = null;

	private Integer  receive_news  = null;

	private Timestamp  created  = null;

	private String bank_mer_id = null;

	private Integer location_id = null;
	
	private Long merchant_id = null;
	/**
	 * This field backs the overridden member id accessors below, so this class keeps its member id
	 * here itself.
	 */
	private Long member_id = null;
	
	public MerchantObject() {
			super();
	}
	
	public String getBank_mer_id()
	{
		return bank_mer_id;
	}
	
	public String getCompany_name()
	{
		return company_name;
	}
	
	public Timestamp getCreated()
	{
		return created;
	}
	
	public Integer getLocation_id()
	{
		return location_id;
	}
	
	public Integer getReceive_email()
	{
		return receive_email;
	}
	
	public Integer getReceive_news()
	{
		return receive_news;
	}
	
	public String getRegistration_number()
	{
		return registration_number;
	}
	
	public String getStore_name()
	{
		return store_name;
	}
	
	public String getTrading_as()
	{
		return trading_as;
	}
	
	public String getUrl()
	{
		return url;
	}
	
	public void setBank_mer_id(String inString)
	{
		this.bank_mer_id = inString;
	}
	
	public void setCompany_name(String inString)
	{
		this.company_name = inString;
	}
	
	public void setCreated(Timestamp inTimestamp)
	{
		this.created = inTimestamp;
	}
	
	public void setLocation_id(Integer inLong)
	{
		this.location_id = inLong;
	}
	
	public void setReceive_email(Integer inBoolean)
	{
		this.receive_email = inBoolean;
	}
	
	public void setReceive_news(Integer inBoolean)
	{
		this.receive_news = inBoolean;
	}
	
	public void setRegistration_number(String inString)
	{
		this.registration_number = inString;
	}
	
	public void setStore_name(String inString)
	{
		this.store_name = inString;
	}
	
	public void setTrading_as(String inString)
	{
		this.trading_as = inString;
	}
	
	public void setUrl(String inString)
	{
		this.url = inString;
	}

	public Long getMerchant_id() {
		return merchant_id;
	}

	public void setMerchant_id(Long merchant_id) {
		this.merchant_id = merchant_id;
	}

	/**
	 * Overrides the MemberObject accessor, so by dynamic dispatch, code holding this object as a
	 * MemberObject also reads this class's member_id field.
	 */
	@Override
	public Long getMember_id() {
		return member_id;
	}

	@Override
	public void setMember_id(Long member_id) {
		this.member_id = member_id;
	}

}
