package com.dortanex.payment.cards.cryptography;

import org.apache.log4j.Logger;

import java.util.Base64;

public class NumericBlockCipher
{
    private static final Logger log = Logger.getLogger(NumericBlockCipher.class);

    private NumericBlockCipher()
    {
    }

    public static String encrypt(String inputNumber, String simpleKey) throws InvalidNumberException,
            NotAnumberException, InvalidKeyException
    {
        trace("encrypt -- START");

        validateInput(inputNumber, simpleKey);
        inputNumber = inputNumber.trim();

        String keyBase64 = generateEncryptionKey(simpleKey, inputNumber.length());

        String result = blockCipher(inputNumber, keyBase64, true);

        debug("Encrypted Result: " + result);

        return result;
    }

    public static String decrypt(String number, String simpleKey) throws InvalidNumberException, NotAnumberException,
            InvalidKeyException
    {
        trace("decrypt -- START");

        validateInput(number, simpleKey);
        number = number.trim();

        String keyBase64 = generateEncryptionKey(simpleKey, number.length());

        String result = blockCipher(number, keyBase64, false);

        debug("Encrypted Input: " + number);

        return result;
    }

    private static String blockCipher(String numberToEncrypt,  String strongKey, boolean rollForward)
    {
        trace("blockCipher -- START: rollForward:= " + rollForward);

        byte[] keyBytes = strongKey.getBytes();

        String resultNumber = "";
        
        int keyIdx = 0;
        int keyIdxFirst = 0;
        int keyIdxLast = keyBytes.length - 1;

        for(int i = 0; i < numberToEncrypt.length(); i++)
        {
            //Roll somedigits based on some of the key bytes
            int rollNumber = Integer.parseInt(numberToEncrypt.substring(i, i+1));

            int rollBy = keyBytes[keyIdx]/9;
            while(rollBy > 10)
            {
                rollBy -= 10;
            }

            //Swap keyindicies
            //Switch from front to back
            if((i+1) % 2 == 0)
            {
                keyIdxFirst++;
                if(keyIdxFirst >= keyBytes.length)
                {
                    keyIdxFirst = 0;
                }
                keyIdx = keyIdxFirst;
            }
            else
            {
                keyIdxLast--;
                if(keyIdxLast <= 0)
                {
                    keyIdxLast = keyBytes.length - 1;
                }
                keyIdx = keyIdxLast;
            }

            if(rollForward)
            {
                rollNumber += rollBy;
                if(rollNumber > 9)
                {
                    rollNumber -= 10;
                }
            }

            if(!rollForward)
            {
                if((rollNumber - rollBy) < 0)
                {
                    rollNumber += 10;
                }
                rollNumber -= rollBy;
                               
            }

            resultNumber += rollNumber;
        }

        return resultNumber;
    }

    private static void validateInput(String number, String key) throws InvalidNumberException, InvalidKeyException,
            NotAnumberException
    {
        if(number == null || number.trim().length() < 1)
        {
            throw new InvalidNumberException(number);
        }
        if(key == null || key.length() < 4)
        {
            throw new InvalidKeyException(key);
        }

        char[] chars = number.toCharArray();
        for(char c : chars)
        {
            if(!Character.isDigit(c))
            {
                throw new NotAnumberException(number);
            }
        }
    }

    private static String generateEncryptionKey(String key, int minimumGenLength)
    {
        //Use a combination of uniqueness enforcement and Base64 encoding to generate a 
        //long encryption key
        key = enforceUniqueness(key);

        String keyBase64 = base64Encode(key, minimumGenLength);

        keyBase64 = swopStringInsideOut(keyBase64);

        keyBase64 = keyBase64.substring(0, minimumGenLength);

        return keyBase64;
    }

    /**
     * Creates a new unique key from the limited key that is provided
     * Only 4 digits will be provided by a normal user but the encryption
     * key used with the encryption algo should be much longer than that
     *
     * This method will adjust the input key by using numbers in the byte stream
     * of the input key to generate some uniqueness.
     *
     * @param key The limited length key as provided by the end user.
     * @return a 'strong' key to be used for encryption purposes.
     */
    private static String enforceUniqueness(String key)
    {
        byte[] keyBytesSwopped = swop(key.getBytes());
        byte[] keyBytes = key.getBytes();
        //Mix bytes from the normal and swopped around key
        key = "";
        for(int i = 0; i < keyBytes.length; i++)
        {
            key += (char)keyBytesSwopped[i];
            key += (char)keyBytes[i];
        }
        keyBytes = key.getBytes();
        keyBytesSwopped = swop(key.getBytes());
        
        //We only going to work with the first 10 bytes of the key.
        long newKey = 1;
        String newKeyString = "";
        
        int max = keyBytes.length > 10 ? 10 : keyBytes.length;
        for(int i = 0; i < max ;i++)
        {
            newKey *= keyBytes[i];
            newKey += keyBytes[i];
            
            newKey *= keyBytesSwopped[i];
            newKey += keyBytesSwopped[i];
        }

        newKeyString = String.valueOf(newKey);
        byte[] newKeyStringBytes = newKeyString.getBytes();

        //Mix the normal and new key byte together
        key = "";
        max = keyBytes.length > newKeyStringBytes.length ? keyBytes.length : newKeyStringBytes.length;
        for(int i = 0; i < max; i++)
        {
            if(i < newKeyStringBytes.length)
            {
                key += (char)newKeyStringBytes[i];
            }
            if(i < keyBytes.length)
            {
                key += (char)keyBytes[i];
            }
        }

        return key;
    }

    /**
     * Generates a base64 encoded version of the input string,
     * re-encoding until it is at least the minimum length.
     *
     * @param key The key to encode
     * @param minimumGenLength The minimum length of the encoded version the caller requires
     * @return The base64 encoded version of the string
     */
    private static String base64Encode(String key, int minimumGenLength)
    {
        String keyBase64 = encodeBase64Lines(key.getBytes());
        
        int cycles = 1;
        while(keyBase64.length() < minimumGenLength)
        {
            keyBase64 = encodeBase64Lines(keyBase64.getBytes());
            cycles++;
        }

        //Replace any \r or \n characters with characters from the key
        char[] keyBase64Chars = keyBase64.toCharArray();
        int idx = 0;
        for(int i = 0; i < keyBase64Chars.length; i++)
        {
            if(keyBase64Chars[i] == 13 || keyBase64Chars[i] == 10)
            {
                keyBase64Chars[i] = (char)key.getBytes()[idx];
                idx++;
                if(idx >= key.getBytes().length)
                {
                    idx = 0;
                }
            }
        }
        keyBase64 = new String(keyBase64Chars);
        
        trace("\tbase64 cycles: " + cycles);

        return keyBase64;
    }

    /**
     * Base64 in lines of 76 characters, each full line of 57 input bytes ended by a newline, the
     * last line of a shorter remainder not.
     */
    private static String encodeBase64Lines(byte[] bytes)
    {
        String encoded = Base64.getMimeEncoder(76, "\n".getBytes()).encodeToString(bytes);
        return bytes.length > 0 && bytes.length % 57 == 0 ? encoded + "\n" : encoded;
    }

    private static String swopStringInsideOut(String stringToSwop)
    {
        int midPoint = (stringToSwop.length()/2);

        String front = stringToSwop.substring(0, midPoint);
        String back = stringToSwop.substring(midPoint, stringToSwop.length());

        byte frontBytes[] = swop(front.getBytes());
        byte backBytes[] = swop(back.getBytes());

        front = new String(frontBytes);
        back = new String(backBytes);

        String result = front + back;

        return result;

    }

    private static byte[] swop(byte[] toSwop)
    {
        for(int i = 0; i < (toSwop.length/2); i++)
        {
            byte t = toSwop[i];
            toSwop[i] = toSwop[toSwop.length - 1 - i];
            toSwop[toSwop.length - 1 - i] = t;
        }

        return toSwop;
    }

    private static void debug(String msg)
    {
        if(log.isDebugEnabled()) log.debug(msg);
    }

    private static void trace(String msg)
    {
        if(log.isTraceEnabled()) log.trace(msg);
    }
}
