/*
 * Assembles sender, recipient, credentials and, in two of three cases, a message template for
 * sending an SMS by email, chosen by provider name. The constructor stores the name and message,
 * then calls retrieveProviderDetails, which picks one of three loaders by case-insensitive match.
 * Each loader builds a new SMSEmalProviderDetails from fixed values and Config properties and
 * stores it through the setter, where getSmEmalProviderDetails reads it.
 */
package utility;

import utility.dataobjects.SMSEmalProviderDetails;

public class SMSEmailProperties {

    private String theProviderString;
    private String theDataMessageToAddToEndOfTemplate;

    /**
     * Filled during construction by whichever loader was chosen, each storing a new object.
     */
    private SMSEmalProviderDetails smEmalProviderDetails = null;

    public SMSEmalProviderDetails getSmEmalProviderDetails() {
        return smEmalProviderDetails;
    }

    public void setSmEmalProviderDetails(SMSEmalProviderDetails smEmalProviderDetails) {
        this.smEmalProviderDetails = smEmalProviderDetails;
    }

    public SMSEmailProperties(String providerName, String dataMessage) {
        this.theProviderString = providerName;
        this.theDataMessageToAddToEndOfTemplate = dataMessage;
        // Must run after both fields are set, because two loaders embed the message in their
        // template; a null provider name throws NullPointerException at the first comparison in
        // retrieveProviderDetails.
        this.retrieveProviderDetails();
    }

    /**
     * Loads the properties necessary to send an SMS via the selected provider; the account ids,
     * usernames and passwords are read from conf.properties. Unknown providers fall back to the
     * default properties.
     *
     * @return the provider details that were loaded.
     */
    private SMSEmalProviderDetails retrieveProviderDetails() {
        if (this.theProviderString.equalsIgnoreCase("CLICKATELL"))
            this.loadClickatellProviderDetails();
        else if (this.theProviderString.equalsIgnoreCase("VODAZONE"))
            this.loadVodazoneProviderDetails();
        else
            this.loadDefaultProviderDetails();

        // The constructor ignores this return value; callers read the details through
        // getSmEmalProviderDetails.
        return this.smEmalProviderDetails;
    }

    
    private void loadClickatellProviderDetails() {
        SMSEmalProviderDetails smEmalProviderDetails = new SMSEmalProviderDetails();
        
        smEmalProviderDetails.setSender("no-reply@company.example");
        smEmalProviderDetails.setRecipient("sms@messaging.clickatell.com");
        smEmalProviderDetails.setAccountId(Config.getProperty("sms.clickatell.accountid"));
        smEmalProviderDetails.setUsername(Config.getProperty("sms.clickatell.username"));
        smEmalProviderDetails.setPassword(Config.getProperty("sms.clickatell.password"));
        // Newline-separated key:value lines in the order id, user, password, to, text; a message
        // "Hi" makes the last line text:Hi, and a null message gives text:null.
        String emailTemplate = "api_id:"+smEmalProviderDetails.getAccountId()+"\n"+
                               "user:"+smEmalProviderDetails.getUsername()+"\n"+
                               "password:"+smEmalProviderDetails.getPassword()+"\n"+
                               "to:"+smEmalProviderDetails.getRecipient()+"\n"+
                               "text:"+theDataMessageToAddToEndOfTemplate+"";

        smEmalProviderDetails.setTemplate(emailTemplate);

        this.setSmEmalProviderDetails(smEmalProviderDetails);
    }

    
    /**
     * Sets sender, recipient and credentials from its own property keys but builds no template, so
     * the data message is not used on this path.
     */
    private void loadVodazoneProviderDetails() {
        SMSEmalProviderDetails smEmalProviderDetails = new SMSEmalProviderDetails();
        
        smEmalProviderDetails.setSender("no-reply@company.example");
        smEmalProviderDetails.setRecipient("sms@messaging.vodazone.co.za");
        smEmalProviderDetails.setAccountId(Config.getProperty("sms.vodazone.accountid"));
        smEmalProviderDetails.setUsername(Config.getProperty("sms.vodazone.username"));
        smEmalProviderDetails.setPassword(Config.getProperty("sms.vodazone.password"));


        this.setSmEmalProviderDetails(smEmalProviderDetails);
    }

    
    /**
     * Any name other than the two matched above lands here: it reads the sms.default keys, keeps
     * the first loader's recipient with a different sender, and builds the same template layout.
     */
    private void loadDefaultProviderDetails() {
        SMSEmalProviderDetails smEmalProviderDetails = new SMSEmalProviderDetails();
        
        smEmalProviderDetails.setSender("reply:sms.sender@mail.example");
        smEmalProviderDetails.setRecipient("sms@messaging.clickatell.com");
        smEmalProviderDetails.setAccountId(Config.getProperty("sms.default.accountid"));
        smEmalProviderDetails.setUsername(Config.getProperty("sms.default.username"));
        smEmalProviderDetails.setPassword(Config.getProperty("sms.default.password"));
        String emailTemplate = "api_id:"+smEmalProviderDetails.getAccountId()+"\n"+
                               "user:"+smEmalProviderDetails.getUsername()+"\n"+
                               "password:"+smEmalProviderDetails.getPassword()+"\n"+
                               "to:"+smEmalProviderDetails.getRecipient()+"\n"+
                               "text:"+theDataMessageToAddToEndOfTemplate+"";

        smEmalProviderDetails.setTemplate(emailTemplate);

        this.setSmEmalProviderDetails(smEmalProviderDetails);
    }

}
