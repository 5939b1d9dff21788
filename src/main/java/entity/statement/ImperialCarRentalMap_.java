/*
 * Holds typed criteria handles for the link entity ImperialCarRentalMap; the two relationship
 * handles let a query join from a link row to its rental or its statement.
 */
package entity.statement;

import entity.carRental.Carrental;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ImperialCarRentalMap.class)
public abstract class ImperialCarRentalMap_
{
    public static volatile SingularAttribute<ImperialCarRentalMap, Long> id;

    public static volatile SingularAttribute<ImperialCarRentalMap, ImperialStatement> imperialStatement;

    public static volatile SingularAttribute<ImperialCarRentalMap, Carrental> carRental;

}
