/*
 * Static metamodel for AccomAdditInfo, giving criteria queries typed handles for its persisted
 * properties; the provider assigns the fields at startup and they are null before that. It lists
 * only the mapped properties, so FName and SName have no entries because their getters are
 * @Transient. The order of the fields carries no meaning.
 */
package entity.accommodation;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AccomAdditInfo.class)
public abstract class AccomAdditInfo_ {

	public static volatile SingularAttribute<AccomAdditInfo, String> ccepiry;
	public static volatile SingularAttribute<AccomAdditInfo, String> tel;
	public static volatile SingularAttribute<AccomAdditInfo, String> fq1;
	public static volatile SingularAttribute<AccomAdditInfo, String> fq2;
	public static volatile SingularAttribute<AccomAdditInfo, String> city;
	public static volatile SingularAttribute<AccomAdditInfo, String> title;
	public static volatile SingularAttribute<AccomAdditInfo, String> initials;
	public static volatile SingularAttribute<AccomAdditInfo, String> province;
	public static volatile SingularAttribute<AccomAdditInfo, String> ccType;
	public static volatile SingularAttribute<AccomAdditInfo, String> guarMethod;
	public static volatile SingularAttribute<AccomAdditInfo, String> payMethod;
	public static volatile SingularAttribute<AccomAdditInfo, String> fax;
	/**
	 * bookingID is the only Long attribute here and is the identifier, so key lookups and ordering
	 * by key go through it.
	 */
	public static volatile SingularAttribute<AccomAdditInfo, Long> bookingID;
	public static volatile SingularAttribute<AccomAdditInfo, String> ccCvv;
	public static volatile SingularAttribute<AccomAdditInfo, String> cell;
	public static volatile SingularAttribute<AccomAdditInfo, String> postCode;
	public static volatile SingularAttribute<AccomAdditInfo, String> rateName;
	public static volatile SingularAttribute<AccomAdditInfo, String> country;
	/**
	 * Named IDNumber, not iDNumber, because JavaBeans keeps a property name as written when its
	 * first two letters are capitals: getIDNumber gives IDNumber, while getCity gives city.
	 */
	public static volatile SingularAttribute<AccomAdditInfo, String> IDNumber;
	public static volatile SingularAttribute<AccomAdditInfo, String> addr1;
	public static volatile SingularAttribute<AccomAdditInfo, String> addr2;
	public static volatile SingularAttribute<AccomAdditInfo, String> email;
	public static volatile SingularAttribute<AccomAdditInfo, String> contactName;
	public static volatile SingularAttribute<AccomAdditInfo, String> ccNumber;
	public static volatile SingularAttribute<AccomAdditInfo, String> ccHolderName;

}
