/*
 * Holds a set of CompanyDTO values that starts empty; as a HashSet it keeps equal companies only
 * once.
 */
package session.service;

import dataTransferObject.company.CompanyDTO;

import java.util.HashSet;
import java.util.Set;

public class FindMemberCompaniesResponse
{
    public Set<CompanyDTO> getCompany()
    {
        return company;
    }

    public void setCompany(Set<CompanyDTO> company)
    {
        this.company = company;
    }

    Set<CompanyDTO> company = new HashSet<>();
}
