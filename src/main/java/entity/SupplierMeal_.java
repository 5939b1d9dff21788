/*
 * Static JPA metamodel for SupplierMeal, filled by the provider at startup, giving Criteria
 * queries typed handles to its five persistent attributes.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SupplierMeal.class)
public abstract class SupplierMeal_
{
    public static volatile SingularAttribute<SupplierMeal,Long>            mealId;
    public static volatile SingularAttribute<SupplierMeal,String>          mealCode;
    public static volatile SingularAttribute<SupplierMeal,String>          mealName;
    public static volatile SingularAttribute<SupplierMeal,BookingEngine>   bookingEngineId;
    public static volatile SingularAttribute<SupplierMeal,String>          uri;
}
