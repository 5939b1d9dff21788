/*
 * Static metamodel for MerchantType, filled by the provider at startup so Criteria queries can
 * refer to description and merchantTypeId by typed reference.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MerchantType.class)
public abstract class MerchantType_ {

	public static volatile SingularAttribute<MerchantType, String> description;
	public static volatile SingularAttribute<MerchantType, Long> merchantTypeId;
}
