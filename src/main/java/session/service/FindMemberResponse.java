/*
 * Collects MemberResult values in a set that starts empty, so equal results appear only once.
 */
package session.service;

import java.util.HashSet;
import java.util.Set;

public class FindMemberResponse {

    private Set<MemberResult> memberResults = new HashSet<>();

    public Set<MemberResult> getMemberResults() {

        return memberResults;
    }

    public void setMemberResults(Set<MemberResult> memberResults) {
        this.memberResults = memberResults;
    }
}
