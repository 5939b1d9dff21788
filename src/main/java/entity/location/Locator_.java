/*
 * Root metamodel for the locator types; the GPS and map locator metamodels inherit its id
 * attribute.
 */
package entity.location;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value=Locator.class)
public abstract class Locator_ {
	public static volatile SingularAttribute<Locator, Long> id;
}
