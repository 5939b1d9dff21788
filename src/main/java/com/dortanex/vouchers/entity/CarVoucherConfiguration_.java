/*
 * JPA static metamodel for CarVoucherConfiguration, letting Criteria queries refer to its
 * attributes by type.
 */
package com.dortanex.vouchers.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CarVoucherConfiguration.class)
public abstract class CarVoucherConfiguration_ {

    /**
     * The persistence provider assigns these static fields at startup, and they are null before
     * then.
     */
    public static volatile SingularAttribute<CarVoucherConfiguration, Long> id;
    public static volatile SingularAttribute<CarVoucherConfiguration, String> company;
    public static volatile SingularAttribute<CarVoucherConfiguration, String> supplier;

}
