/*
 * Holds typed criteria handles for ZalveDorRentalMap, filled by the persistence provider at
 * startup; carRental and zalveDorStatement are the join handles for the two linked entities.
 */
package entity.statement;

import entity.carRental.Carrental;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ZalveDorRentalMap.class)
public abstract class ZalveDorRentalMap_
{
    public static volatile SingularAttribute<ZalveDorRentalMap, Long> id;

    public static volatile SingularAttribute<ZalveDorRentalMap, Carrental> carRental;

    public static volatile SingularAttribute<ZalveDorRentalMap, ZalvedorStatement> zalveDorStatement;
}
