/*
 * Local contract for reading a member's contact and the title list, and for saving contact and
 * traveller-admin changes; every method may throw Exception.
 */
package session.facade;

import entity.Contact;
import entity.Person;
import entity.Title;

import java.util.List;

import javax.ejb.Local;

@Local
public interface ContactFacadeLocal {

    Contact getContactByMemberId(Long memberId) throws Exception;

    List<Title> getTitles() throws Exception;

    void mergeContactNoReturn(Contact contact) throws Exception;

    void updateTravellerAdminInterface(Person person, String userType) throws Exception;
    
}
