package com.dortanex.member.impl;

import com.dortanex.member.MemberExistsException;
import com.dortanex.member.MemberManager;

import entity.Contact;
import entity.Members;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Stateless bean behind the MemberManager local interface.
 */
@Stateless
public class MemberManagerImpl implements MemberManager {
    @PersistenceContext
    private EntityManager entityManager;

    /**
     * Stores the member with its primary contact; a username that a member already has is
     * refused.
     */
    @Override
    public void createMember(Members member, Contact primaryContact) throws MemberExistsException {
        if (!entityManager.createNamedQuery("Member.findByUsername").setParameter("username", member.getUsername()).getResultList().isEmpty()) {
            throw new MemberExistsException();
        }
        // The contact's cascade stores the member with it.
        primaryContact.setMember(member);
        entityManager.persist(primaryContact);
    }
}
