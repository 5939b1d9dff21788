/*
 * Metamodel attributes for LineItemType, set by the JPA provider, letting criteria queries filter
 * on description, id and the disabled flag with checked types.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(entity.LineItemType.class)
@SuppressWarnings("PMD")
public abstract class LineItemType_ {
	
    public static volatile SingularAttribute<LineItemType, String> description;
    public static volatile SingularAttribute<LineItemType, Integer> lineItemTypeId;
    public static volatile SingularAttribute<LineItemType, Boolean> disabled;
    
}
