package com.dortanex.policy.util;

/**
 * Utility used to generate a Policy Uri
 * 
 * 
 */

public class PolicyUriGenerator {

    /**
     * 
     * This method generates a policy Uri<br>
     * A policy URI is of the form:<br>
     * policy
     * :[domain_specific_machine_readable_URI_where_policy_is_published]/[policy
     * ID or number] <br>
     * 
     * @param policyId
     * @return policyUri
     * 
     */
    public static String generatePolicyURI(final Long policyId) {
        return "policy:http://policy-host.example/" + policyId;
    }

    
    /**
     * 
     * Returns the policyId from a policyUri, or 0 if it can not be parsed.
     * 
     * A policy URI is of the form:<br>
     * policy
     * :[domain_specific_machine_readable_URI_where_policy_is_published]/[policy
     * ID or number] <br>
     * 
     * @param policyURI
     * @return policyId
     * 
     */	
    public static Long getPolicyIdFromURI(final String policyURI) {
    	try {
    		return Long.parseLong(policyURI.substring(policyURI.lastIndexOf("/")+1));
    	} catch (NumberFormatException nfe) {
    		return new Long(0);
    	} catch (Exception e) {
    		return new Long(0);
    	}
    }
}
