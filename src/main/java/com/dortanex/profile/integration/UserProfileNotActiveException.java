package com.dortanex.profile.integration;

/**
 * This exception is thrown when an attempt is made to retrieve a profile that does not exist or is not active
 */
public class UserProfileNotActiveException extends Exception {
    /**
     * For identifier 42 the message reads "Profile inactive or unknown: 42".
     */
    public UserProfileNotActiveException(String identifier) {
        super("Profile inactive or unknown: " + identifier);
    }

}
