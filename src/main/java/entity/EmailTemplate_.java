/*
 * Static JPA metamodel for EmailTemplate, filled by the provider at startup. templateid is its
 * only attribute that is not a String.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(EmailTemplate.class)
public abstract class EmailTemplate_ {

	public static volatile SingularAttribute<EmailTemplate, String> template;
	public static volatile SingularAttribute<EmailTemplate, String> description;
	public static volatile SingularAttribute<EmailTemplate, String> name;
	public static volatile SingularAttribute<EmailTemplate, Integer> templateid;

}
