/*
 * Typed Criteria API handles for the three Carsupplier properties; the persistence provider fills
 * them at startup, and they stay null until then.
 */
package entity.carRental;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Static metamodel for {@link Carsupplier} entity.
 */
@StaticMetamodel(Carsupplier.class)
public abstract class Carsupplier_ {
    public static volatile SingularAttribute<Carsupplier, Long> carsupplierid;
    public static volatile SingularAttribute<Carsupplier, Integer> carsuppliertype;
    public static volatile SingularAttribute<Carsupplier, Long> merchantid;
}
