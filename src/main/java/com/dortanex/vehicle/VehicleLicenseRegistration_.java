/*
 * JPA static metamodel for VehicleLicenseRegistration, whose attribute handles the persistence
 * provider fills in at startup so Criteria queries can name these three attributes in a
 * type-checked way.
 */
package com.dortanex.vehicle;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VehicleLicenseRegistration.class)
public abstract class VehicleLicenseRegistration_ {

    public static volatile SingularAttribute<VehicleLicenseRegistration, String> vehicleRegistration;
    public static volatile SingularAttribute<VehicleLicenseRegistration, Long> registrationId;
    public static volatile SingularAttribute<VehicleLicenseRegistration, String> licensingAuthority;

}
