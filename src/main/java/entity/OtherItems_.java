/*
 * Static JPA metamodel for OtherItems: the provider fills these static attributes when the
 * persistence unit starts, and Criteria queries use them to refer to OtherItems properties with
 * type checking instead of string names. Each field must match a persistent property's name and
 * type, including baseAmount, whose column is amount.
 */
package entity;

import com.dortanex.member.Member;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(OtherItems.class)
public abstract class OtherItems_ {
	public static volatile SingularAttribute<OtherItems, PaymentMechanism> paymentMechanism;
	public static volatile SingularAttribute<OtherItems, BigDecimal> vat;
	public static volatile SingularAttribute<OtherItems, Calendar> lastUpdated;
	public static volatile SingularAttribute<OtherItems, PaymentMechanismOwner> paymentMechanismOwner;
	public static volatile SingularAttribute<OtherItems, Date> paidOn;
	public static volatile SingularAttribute<OtherItems, Long> otheritemid;
	public static volatile SingularAttribute<OtherItems, BigDecimal> baseAmount;
	public static volatile SingularAttribute<OtherItems, Calendar> created;
	public static volatile SingularAttribute<OtherItems, Long> otherreqid;
	public static volatile SingularAttribute<OtherItems, String> description;
	public static volatile SingularAttribute<OtherItems, String> name;
	public static volatile SingularAttribute<OtherItems, BigDecimal> totalAmount;
	public static volatile SingularAttribute<OtherItems, Trip> trip;
	public static volatile SingularAttribute<OtherItems, Member> capturedBy;
}
