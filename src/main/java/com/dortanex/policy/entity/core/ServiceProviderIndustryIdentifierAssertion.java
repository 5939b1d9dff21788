package com.dortanex.policy.entity.core;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
* An assertion that constrains the scheaem and value of a specific service provider identifier.  The
* service provider could be an airline, hotel, auto hire company etc.  The value is the code specific to that industry, 
* such as an airline's 2-character code. And schema is the naming convention, such as IATA carrier codes.
*/
@Entity
@DiscriminatorValue("servprovindusiden_assertion")
public class ServiceProviderIndustryIdentifierAssertion extends EqualityAssertion {

	/**
	 * The schema of the service provider's code.
	 */
	private String serviceProviderSchema;
	
	/**
	 * The service provider's code.
	 */
	private String serviceProviderIndustryCode;
	

	/**
	 * Neither setter checks the code against the schema; a code such as a two-character airline
	 * code only makes sense under its matching schema.
	 */
	public String getServiceProviderSchema() {
		return serviceProviderSchema;
	}
	
	public void setServiceProviderSchema(String serviceProviderSchema) {
		this.serviceProviderSchema = serviceProviderSchema;
	}
	
	public String getServiceProviderIndustryCode() {
		return serviceProviderIndustryCode;
	}
	
	/**
	 * Stored as given, with case and whitespace unchanged.
	 */
	public void setServiceProviderIndustryCode(String serviceProviderIndustryCode) {
		this.serviceProviderIndustryCode = serviceProviderIndustryCode;
	}
	
}
