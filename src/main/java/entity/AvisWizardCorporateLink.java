/*
 * Maps a link between one company, stored as a Merchants row, and a wizard number string. Ids come
 * from a sequence declared on the class. The class is queried by its own id or by the company's
 * merchant_id.
 */
package entity;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

/**
 * The generator is declared at class level and picked up by name on the id getter; allocationSize
 * 1 takes one sequence value per insert.
 */
@Entity(name = "AvisWizardCorporateLink")
@SequenceGenerator(allocationSize = 1, name = "avisWizard_sequence", sequenceName = "avisWizard_ids")
@NamedQueries({
    // findByCompanyId reaches the company's merchant_id through the company association, binding
    // it to ?1.
    @NamedQuery(name = "AvisWizardCorporateLink.findById", query = "select a from AvisWizardCorporateLink a where a.avisWizardId = ?1"),
    @NamedQuery(name = "AvisWizardCorporateLink.findByCompanyId", query = "select a from AvisWizardCorporateLink a where a.company.merchant_id = ?1")
})
public class AvisWizardCorporateLink {

    // Both fields start as null; avisWizardId is filled by the sequence only when the entity is
    // persisted.
    private Long avisWizardId = null;
    private Merchants company;
    private String wizardNumber = null;

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "avisWizard_sequence")
    public Long getAvisWizardId() {
        return avisWizardId;
    }

    public void setAvisWizardId(Long avisWizardId) {
        this.avisWizardId = avisWizardId;
    }

    // Joined through the merchant_id column. Persist, merge and refresh on this link also act
    // on the linked Merchants row; remove does not.
    @OneToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH}, targetEntity = entity.Merchants.class)
    @JoinColumn(name = "merchant_id")
    public Merchants getCompany() {
        return company;
    }

    public void setCompany(Merchants company) {
        this.company = company;
    }

    // Stored and returned unchanged, with no format check.
    public String getWizardNumber() {
        return wizardNumber;
    }

    public void setWizardNumber(String wizardNumber) {
        this.wizardNumber = wizardNumber;
    }

}
