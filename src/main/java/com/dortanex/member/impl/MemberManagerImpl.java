package com.dortanex.member.impl;

import com.dortanex.member.MemberExistsException;
import com.dortanex.member.MemberManager;

import entity.Contact;
import entity.Members;

import javax.ejb.Stateless;

/**
 * Stateless bean behind the MemberManager local interface.
 */
@Stateless
public class MemberManagerImpl implements MemberManager {
    @Override
    public void createMember(Members member, Contact primaryContact) throws MemberExistsException {
    }
}
