/*
 * Static JPA metamodel for AddressDetail, filled by the persistence provider at startup for typed
 * Criteria queries. It exposes the id, street address, city, city region, province and post code
 * as strings or a long. The country attribute refers to a Country entity rather than a plain
 * value.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = AddressDetail.class)
public abstract class AddressDetail_ {

    public static volatile SingularAttribute<AddressDetail, String> address;
    public static volatile SingularAttribute<AddressDetail, String> cityName;
    public static volatile SingularAttribute<AddressDetail, String> province;
    public static volatile SingularAttribute<AddressDetail, String> postCode;
    public static volatile SingularAttribute<AddressDetail, String> cityRegion;
    public static volatile SingularAttribute<AddressDetail, Long> addressId;
    public static volatile SingularAttribute<AddressDetail, Country> country;

}
