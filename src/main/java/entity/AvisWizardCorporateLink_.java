/*
 * Static JPA metamodel for the wizard-number link entity, giving typed Criteria access to its id,
 * wizard number and company.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = AvisWizardCorporateLink.class)
public abstract class AvisWizardCorporateLink_ {

    public static volatile SingularAttribute<AvisWizardCorporateLink, String> wizardNumber;
    public static volatile SingularAttribute<AvisWizardCorporateLink, Merchants> company;
    public static volatile SingularAttribute<AvisWizardCorporateLink, Long> avisWizardId;

}
