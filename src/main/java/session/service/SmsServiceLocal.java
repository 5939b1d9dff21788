/*
 * Local contract for sending one SMS text to a list of recipients through a named provider.
 */
package session.service;

import java.util.ArrayList;

import javax.ejb.Local;

@Local
public interface SmsServiceLocal {

    public void sendEmailForSmsDelivery(ArrayList<String> smsRecipients, String smsText,
            String smsProviderName) throws Exception;

}
