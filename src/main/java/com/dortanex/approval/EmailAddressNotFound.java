/*
 * Checked exception for a person with no e-mail address in their profile. The person's URI goes
 * into the message and stays available through the getter.
 */
package com.dortanex.approval;

public class EmailAddressNotFound extends Exception
{
	private String personUri;

    public EmailAddressNotFound(String personUri)
    {
        super("Person '"+personUri+"' does not have an e-mail address in their profile");
        this.personUri = personUri;
    }

    public String getPersonUri() {
        return personUri;
    }
}
