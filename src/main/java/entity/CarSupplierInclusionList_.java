/*
 * Static JPA metamodel for CarSupplierInclusionList; company and supplier are typed as Merchants,
 * so Criteria joins can reach each merchant's attributes.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = CarSupplierInclusionList.class)
public abstract class CarSupplierInclusionList_ {

    public static volatile SingularAttribute<CarSupplierInclusionList, Merchants> company;
    public static volatile SingularAttribute<CarSupplierInclusionList, Merchants> supplier;
    public static volatile SingularAttribute<CarSupplierInclusionList, Long> preferredSupplier_id;

}
