/*
 * Checked exception whose message names the member id, e.g. id 42 gives "Member does not exist:
 * 42".
 */
package com.dortanex.administration.roles;

public class MemberDoesNotExistException extends Exception {

    public MemberDoesNotExistException() {
    }

    public MemberDoesNotExistException(Long memberId) {
        super("Member does not exist: " + memberId);
    }
    
}
