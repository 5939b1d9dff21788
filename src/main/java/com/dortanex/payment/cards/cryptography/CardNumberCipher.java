/*
 * Splits a digit-only card number into its last four digits and the rest. The rest goes through
 * NumericBlockCipher keyed by those four digits, and both parts are wrapped in EncryptedCardInfo.
 * Decryption runs the cipher backwards and appends the key digits again. Every cipher exception is
 * rethrown as InvalidCardDetailsException, so callers handle a single checked type.
 */
package com.dortanex.payment.cards.cryptography;

import com.dortanex.payment.cards.InvalidCardDetailsException;

import org.apache.log4j.Logger;

/**
 * Manages the reversible encryption of the card number.
 *
 * The last 4 characters are used as the key for the block cipher
 */
public class CardNumberCipher
{
    private static final Logger log = Logger.getLogger(CardNumberCipher.class);

    /**
     * Number of trailing digits split off as the key; they go into EncryptedCardInfo without being
     * encrypted.
     */
    public static final int KEY_LENGTH = 4;

    private CardNumberCipher(){}

    public static EncryptedCardInfo encryptCardNumber(String cardNumber) throws InvalidCardDetailsException
    {
        debug("encryptCardNumber -- START");

        // After the four key digits are removed, at least two digits remain to encrypt.
        if(cardNumber != null && cardNumber.trim().length() >= 6)
        {
            // Leading or trailing spaces pass the trimmed length check but fail here, because
            // every character must be a digit.
            for(char c : cardNumber.toCharArray())
            {
                if(!Character.isDigit(c))
                {
                    throw new InvalidCardDetailsException("Card number is not valid: must only contain digits.");
                }
            }

            // For example, 1234567890 splits into number 123456 and key 7890.
            String number = cardNumber.substring(0, cardNumber.length() - KEY_LENGTH);
            debug("\tnumber length: " + number.length());
            
            String key = cardNumber.substring((cardNumber.length()- KEY_LENGTH), cardNumber.length());
            debug("\tkey: " + key);
            try
            {
                String encryptedDigits = NumericBlockCipher.encrypt(number, key);
                EncryptedCardInfo result = new EncryptedCardInfo(key, encryptedDigits);
                debug("\tResult: " + result);

                return result;
            }
            catch(InvalidNumberException ine)
            {
                throw new InvalidCardDetailsException("The input card number is not valid for this encryption.");
            }
            catch(NotAnumberException nane)
            {
                throw new InvalidCardDetailsException("The input card number is not valid for this encryption (Not a number).");
            }
            catch(InvalidKeyException ike)
            {
                throw new InvalidCardDetailsException("The input card number is not valid for this encryption (Invalid last 4 digits).");
            }
        }
        else
        {
            // A null card number also ends up here and is printed as null in the message.
            throw new InvalidCardDetailsException("Card number is not valid: " + cardNumber + " must at least contain " + 6 + " digits.");
        }
    }

    /**
     * Reverses encryptCardNumber: the value encrypted from 123456 with key 7890 decrypts to
     * 123456, and appending the key gives 1234567890.
     */
    public static String decryptCardInfo(EncryptedCardInfo cardInfo) throws InvalidCardDetailsException
    {
        debug("decryptCardInfo -- START: encrypted:= " + cardInfo);

        if(cardInfo == null)
        {
            throw new InvalidCardDetailsException("The provided encrypted card ifnormation is not valid(null).");
        }

        try
        {
            String result = NumericBlockCipher.decrypt(cardInfo.getValue(), cardInfo.getKey());
            // The key digits were never encrypted, so they are appended unchanged to rebuild the
            // full number.
            result += cardInfo.getKey();

            debug("\tresult length: " + result.length());

            return result;
        }
        catch(InvalidNumberException ine)
        {
            throw new InvalidCardDetailsException("Could not decrypt provided information, Number to be decrypted is not valid(empty or null): " + cardInfo.getValue());
        }
        catch(NotAnumberException nae)
        {
            throw new InvalidCardDetailsException("Could not decrypt provided information, Number to be decrypted is not valid(not a number): " + cardInfo.getValue());
        }
        catch(InvalidKeyException ike)
        {
            throw new InvalidCardDetailsException("Could not decrypt provided information, Key to be used for decryption is not valid(empty or null): " + cardInfo.getKey());
        }

    }

    /**
     * Forwards to the debug level only when it is enabled; callers still build the message string
     * beforehand.
     */
    private static void debug(String string)
    {
        if (log.isDebugEnabled()) log.debug(string);
    }
}
