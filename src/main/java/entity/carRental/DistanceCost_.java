/*
 * Typed Criteria API handles for the DistanceCost entity's six properties: id, unit, minimum and
 * maximum distance, cost and currency. The persistence provider fills these static fields when the
 * persistence unit starts, and they stay null until then.
 */
package entity.carRental;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Static metamodel class for {@link DistanceCost} entity.
 */
@StaticMetamodel(DistanceCost.class)
public abstract class DistanceCost_ {
    public static volatile SingularAttribute<DistanceCost, Long> id;
    public static volatile SingularAttribute<DistanceCost, String> unit;
    public static volatile SingularAttribute<DistanceCost, Integer> maxDistance;
    public static volatile SingularAttribute<DistanceCost, Integer> minDistance;
    public static volatile SingularAttribute<DistanceCost, BigDecimal> cost;
    public static volatile SingularAttribute<DistanceCost, String> currency;
}
