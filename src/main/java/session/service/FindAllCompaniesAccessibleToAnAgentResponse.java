package session.service;

import dataTransferObject.company.CompanyDTO;
import java.util.HashSet;
import java.util.Set;

/**
 * The companies a travel agent may book for, each once.
 */
public class FindAllCompaniesAccessibleToAnAgentResponse {

    private Set<CompanyDTO> companyDTOs = new HashSet<CompanyDTO>();

    public Set<CompanyDTO> getCompanyDTOs() {
        return companyDTOs;
    }

    public void setCompanyDTOs(Set<CompanyDTO> companyDTOs) {
        this.companyDTOs = companyDTOs;
    }
}
