/*
 * Deprecated serializable pairing of a member ID with a raw map whose keys are role names;
 * getRolesList renders those keys as one string.
 */
package utility.dataobjects;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

@Deprecated
public class AuthObject implements Serializable {
    Long memberId = null;
    /**
     * Raw HashMap; only its keys are read in this class, its values never are.
     */
    HashMap role = null;

    public AuthObject() {
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public HashMap getRole() {
        return role;
    }

    /**
     * Joins the keys in HashMap iteration order, each followed by ", ": keys a and b give "a, b, "
     * or "b, a, ", and an empty map gives "". A null map throws inside the try and yields "none".
     */
    public String getRolesList() {
        try {
            StringBuffer returnString = new StringBuffer();

            Iterator rolesIterator = role.keySet().iterator();

            while (rolesIterator.hasNext()) {
                returnString.append(rolesIterator.next());
                returnString.append(", ");
            }

        return returnString.toString();
        } catch(Exception e) {
            return "none";
        }
    }

    public void setRole(HashMap role) {
        this.role = role;
    }
}
