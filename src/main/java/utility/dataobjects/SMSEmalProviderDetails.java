/*
 * Holds the six gateway settings as plain strings with getters and setters and no logic. It is not
 * Serializable, and every field starts null until set.
 */
package utility.dataobjects;

/**
 * The email-to-SMS gateway account: the sender and gateway addresses, the account credentials and the email template sent to the gateway.
 */
public class SMSEmalProviderDetails {

    /**
     * Sender and recipient addresses are held as text; nothing here checks their form.
     */
    private String sender;
    private String recipient;
    private String accountId;
    private String username;
    private String password;
    /**
     * Stored and returned unchanged; this class substitutes no values into the template and
     * converts no line breaks.
     */
    private String template;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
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

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
