package com.dortanex.transit.transformation.communicationChannel;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dortanex.transit._2008a.contact.EMail;
import com.dortanex.transit._2008a.contact.TelephoneLineBased;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Builds TransIT contact objects from plain strings, returning null rather than throwing when
 * input is missing or construction fails.
 */
public class CommunicationChannelHelper {

	/**
	 * 
	 * @param <T>
	 *            The argument value must extend TelephoneLineBased
	 * @param phoneNumberToParse
	 * @param contactRole
	 * @param clazz
	 *            The class literal value to instantiate as the return type
	 * @return If the provided phoneNumberToParse and clazz is not null then a
	 *         valid instance is returned, otherwise null. Null is also returned
	 *         in the event of an exception.
	 */
	public static <T extends TelephoneLineBased> T constructTransITPhoneNumber(
			final String phoneNumberToParse, final String contactRole,
			final Class<T> clazz) {

		if (phoneNumberToParse != null && clazz != null) {

			try {

				// The class needs an accessible no-argument constructor; otherwise the exception
				// is logged below and null is returned.
				final T telephoneLineBased = clazz.newInstance();
				telephoneLineBased.setRole(contactRole);

				final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil
						.getInstance();

				try {
					// With a null default region only numbers written in international form with a
					// leading "+" parse; anything else throws and takes the digits-only fallback.
					final Phonenumber.PhoneNumber parsedPhoneNumber = phoneNumberUtil.parse(
							phoneNumberToParse, null);

					telephoneLineBased.setCountryCode(parsedPhoneNumber
							.getCountryCode() + "");

					// For "+27 21 555 0100" the country code 27 has length 2, so the substring
					// starts at 4 and yields "21 555 0100".
					String number = phoneNumberUtil.format(parsedPhoneNumber,
							PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);

					// Skip the leading "+", the country code and the following space
					telephoneLineBased
							.setLocalNumber(number
									.substring(
											(parsedPhoneNumber.getCountryCode() + "")
													.length() + 2,
											number.length()));
				} catch (NumberParseException e) {
					// The country code stays unset here, and the local number keeps only the
					// digits of the raw input.
					telephoneLineBased.setLocalNumber(phoneNumberToParse
							.replaceAll("[^0-9]", ""));
				}
				
				return telephoneLineBased;
			} catch (Exception e) {
				logger.log(
						Level.SEVERE,
						"An error has occurred in while trying to create a TelephoneLineBased when parsing the number "
								+ phoneNumberToParse, e);
			}
		}

		return null;
	}

	/**
	 * 
	 * @param emailAddress
	 * @return If the provided emailAddress is not null then a valid EMail
	 *         instance is returned, otherwise null.
	 */
	public static EMail generateEmail(String emailAddress) {

		if (emailAddress != null) {

			EMail transITEmail = new EMail();
			transITEmail.setAddress(emailAddress);

			return transITEmail;
		}

		return null;
	}

	// Used for logging purposes
	private static Logger logger = Logger
			.getLogger(CommunicationChannelHelper.class.getName());
}
