package com.dortanex.member;

import entity.Contact;
import entity.Members;

import javax.ejb.Local;

/**
 * A business delegate responsible for managing members
 *
 */
@Local
public interface MemberManager {
    /**
     * Callers must handle MemberExistsException declared here.
     */
    void createMember(Members member, Contact primaryContact) throws MemberExistsException;

}
