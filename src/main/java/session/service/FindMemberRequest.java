/*
 * Search criteria for members: a name keyword, a set of company ids that starts empty, and an
 * optional agency id. Each field can be replaced through its setter, and the keyword and agency
 * stay null until set.
 */
package session.service;

import java.util.HashSet;
import java.util.Set;

public class FindMemberRequest {

    private String nameKeyword;
    private Set<Long> companies = new HashSet<>();

    private Long agency;

    public String getNameKeyword() {

        return nameKeyword;
    }

    public void setNameKeyword(String nameKeyword) {
        this.nameKeyword = nameKeyword;
    }

    public Set<Long> getCompanies() {

        return companies;
    }

    public void setCompanies(Set<Long> companies) {
        this.companies = companies;
    }

    public Long getAgency() {
        return agency;
    }

    public void setAgency(Long agency) {
        this.agency = agency;
    }
}
