/*
 * Checked exception for an unknown person, optionally carrying that person's id.
 */
package session.service;

public class UnknownPerson extends Exception {
    Long personId;
    public UnknownPerson() {
    }

    public UnknownPerson(String s, Long personId) {
        super(s);
        this.personId = personId;
    }
}
