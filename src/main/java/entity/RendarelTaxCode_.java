package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * taxCode is the string matched by RendarelTaxRate.findRendarelTaxRate, and id is the key.
 */
@StaticMetamodel(entity.RendarelTaxCode.class)
@SuppressWarnings("PMD")
public abstract class RendarelTaxCode_ {

	public static volatile SingularAttribute<RendarelTaxCode, Long> id;
	public static volatile SingularAttribute<RendarelTaxCode, String> description;
	public static volatile SingularAttribute<RendarelTaxCode, String> taxCode;

}
