/*
 * Typed metamodel for the credentials entity, one attribute per persistent property, filled in by
 * the JPA provider so criteria queries can filter or select settings without string names.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(entity.GalileoCredentials.class)
@SuppressWarnings("PMD")
public abstract class GalileoCredentials_ {

	public static volatile SingularAttribute<GalileoCredentials, String> providerName;
	public static volatile SingularAttribute<GalileoCredentials, String> providerUserID;
	public static volatile SingularAttribute<GalileoCredentials, String> providerSystem;
	public static volatile SingularAttribute<GalileoCredentials, String> pseudoCityCode;
	/**
	 * agencyID is the key attribute, so a criteria equality on it matches at most one row.
	 */
	public static volatile SingularAttribute<GalileoCredentials, Long> agencyID;
	public static volatile SingularAttribute<GalileoCredentials, String> providerPassword;
	public static volatile SingularAttribute<GalileoCredentials, String> requestorType;
	public static volatile SingularAttribute<GalileoCredentials, String> requestorID;
	public static volatile SingularAttribute<GalileoCredentials, String> ISOCurrency;

}
