/*
 * Metamodel for Item, giving typed criteria access to its itemId and to costCentre, which is typed
 * as a Lob entity.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(entity.Item.class)
@SuppressWarnings("PMD")
public abstract class Item_ {

	public static volatile SingularAttribute<Item, Lob> costCentre;
        public static volatile SingularAttribute<Item, Long> itemId;
        

}
