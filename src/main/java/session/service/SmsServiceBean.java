/*
 * Delivers SMS text through an email gateway by sending, for each recipient phone number, a
 * plain-text email whose body holds key-value lines to the provider's gateway address. The
 * provider's account, credentials, sender and gateway address come from SMSEmailProperties, built
 * from the provider name and the text. The injected EmailSender sends each email.
 */
package session.service;

import com.dortanex.communication.email.EmailAddress;
import com.dortanex.communication.email.EmailSender;
import com.dortanex.communication.email.PlainTextMessage;
import com.dortanex.communication.email.SendEmailRequest;

import java.util.ArrayList;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import utility.SMSEmailProperties;
import utility.dataobjects.SMSEmalProviderDetails;

@Stateless
@Local(SmsServiceLocal.class)
public class SmsServiceBean implements SmsServiceLocal {

    @PersistenceContext
    EntityManager entityManager;

    @EJB
    EmailSender emailSender;

    @Override
    public void sendEmailForSmsDelivery(ArrayList<String> smsRecipients, String smsText, String smsProviderName) throws Exception {

        SMSEmailProperties smEmailProperties = null;
        String concatNumberOfMessages = null;

        // Part count is one per 160 characters: 161 characters gives "2". Text over 480 characters
        // gets the same one-per-160 count. A null smsText throws here.
        if (smsText.length() <= 160) {
            concatNumberOfMessages = "1";
        } else if (smsText.length() > 160 && smsText.length() <= 320) {
            concatNumberOfMessages = "2";
        } else if (smsText.length() > 320 && smsText.length() <= 480) {
            concatNumberOfMessages = "3";
        } else {
            concatNumberOfMessages = String.valueOf((smsText.length() + 159) / 160);
        }

        try {
            // Any failure while loading the provider settings is reported as a CreateException
            // that names the provider, and the underlying cause is not passed on.
            smEmailProperties = new SMSEmailProperties(smsProviderName, smsText);

        } catch (Exception exception) {

            throw new CreateException("SMS Provider Configuration incorrect or not found for : " + smsProviderName);
        }
        SMSEmalProviderDetails smEmalProviderDetails = smEmailProperties.getSmEmalProviderDetails();

        int countRecipients = 0;

        // Recipients are sent in list order, one email each; a null list throws, and an empty list
        // sends nothing.
        while (countRecipients < smsRecipients.size()) {

            // Commas are stripped and whitespace trimmed so the number on the "to:" line has no
            // separators or padding, e.g. " 123,456 " becomes "123456".
            String smsRecipient = smsRecipients.get(countRecipients);
            // remove commas from smsRecipient
            smsRecipient = smsRecipient.replace(",", "");
            smsRecipient = smsRecipient.trim();
            try {
                SendEmailRequest emailRequest = new SendEmailRequest();
                emailRequest.setSubject("");
                // The body is a series of "key:value" lines, and the phone number travels only
                // inside the body, since the email itself goes to the provider's gateway address
                // with a blank subject.
                emailRequest.setMessage(new PlainTextMessage("api_id:"+smEmalProviderDetails.getAccountId()+"\n"+"user:"+smEmalProviderDetails.getUsername()+"\n"+"password:"+smEmalProviderDetails.getPassword()+"\n"+"to:"+smsRecipient+"\n"+"text: "+smsText+"\n"+"concat:"+concatNumberOfMessages));
                emailRequest.setFrom(new EmailAddress(smEmalProviderDetails.getSender()));
                Collection<String> addressStrings = new ArrayList<String>();
                addressStrings.add(smEmalProviderDetails.getRecipient());
                emailRequest.setToRecipients(EmailAddress.returnAsEmailAddressObjects(addressStrings));
                emailSender.sendEmail(emailRequest);
                countRecipients++;
            } catch (Exception e) {
                // A send failure is wrapped in a RuntimeException and ends the loop, so earlier
                // recipients have already been sent and later ones are skipped.
                throw new RuntimeException(e);
            }
        }

    }
}
