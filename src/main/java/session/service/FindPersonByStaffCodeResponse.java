package session.service;

import entity.Person;

/**
 * The person found by staff code, or null.
 */
public class FindPersonByStaffCodeResponse {

    private Person person;

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }
}
