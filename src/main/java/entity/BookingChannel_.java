/*
 * Static JPA metamodel for BookingChannel, exposing its Long id and String name to typed Criteria
 * queries.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = BookingChannel.class)
public abstract class BookingChannel_ {

    public static volatile SingularAttribute<BookingChannel, Long> id;
    public static volatile SingularAttribute<BookingChannel, String> name;

}
