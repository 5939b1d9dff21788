/*
 * Static JPA metamodel for BookingEngine, giving typed Criteria access to its id, name and
 * locator.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = BookingEngine.class)
public abstract class BookingEngine_ {

    public static volatile SingularAttribute<BookingEngine, String> name;
    public static volatile SingularAttribute<BookingEngine, Long> engineID;
    public static volatile SingularAttribute<BookingEngine, String> uniformResourceLocator;

}
