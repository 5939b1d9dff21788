/*
 * Static metamodel for AvisStatement, listing each persistent property with its owning type and
 * Java type so Criteria queries can refer to them without string names. The JPA provider fills
 * these volatile fields when the persistence unit starts; before that they are null, and using one
 * then raises NullPointerException.
 */
package entity.statement;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AvisStatement.class)
public abstract class AvisStatement_ {
	public static volatile SingularAttribute<AvisStatement, BigDecimal> amountCDW;
	public static volatile SingularAttribute<AvisStatement, String> costControlInfo;
	/**
	 * Boolean here matches the wrapper type on the entity, so a Criteria predicate on matched must
	 * treat null separately from false.
	 */
	public static volatile SingularAttribute<AvisStatement, Boolean> matched;
	public static volatile SingularAttribute<AvisStatement, Integer> drivenDistance;
	/**
	 * A Criteria equality on this attribute does not trim, unlike the named query on the same
	 * field.
	 */
	public static volatile SingularAttribute<AvisStatement, String> rentalAgreementNo;
	public static volatile SingularAttribute<AvisStatement, String> reservationNo;
	public static volatile SingularAttribute<AvisStatement, BigDecimal> airportSurcharge;
	public static volatile SingularAttribute<AvisStatement, BigDecimal> tourismLevy;
	public static volatile SingularAttribute<AvisStatement, BigDecimal> contractFee;
	public static volatile SingularAttribute<AvisStatement, String> voucherNo;
	public static volatile SingularAttribute<AvisStatement, String> rateCode;
	public static volatile SingularAttribute<AvisStatement, BigDecimal> amountTMW;
	/**
	 * Matches the Long id drawn from avisstatement_ids.
	 */
	public static volatile SingularAttribute<AvisStatement, Long> id;
	public static volatile SingularAttribute<AvisStatement, Integer> billedDays;
	public static volatile SingularAttribute<AvisStatement, String> stationName;
	public static volatile SingularAttribute<AvisStatement, String> statementPeriod;
	public static volatile SingularAttribute<AvisStatement, BigDecimal> deliveryCollection;
	public static volatile SingularAttribute<AvisStatement, String> customerName;
	public static volatile SingularAttribute<AvisStatement, BigDecimal> amountPAI;
	public static volatile SingularAttribute<AvisStatement, String> carReservedCode;
	public static volatile SingularAttribute<AvisStatement, BigDecimal> petrolFee;
	public static volatile SingularAttribute<AvisStatement, Date> rentalCheckOutDate;
	public static volatile SingularAttribute<AvisStatement, String> carDrivenCode;
	public static volatile SingularAttribute<AvisStatement, String> chargeDescription;
	public static volatile SingularAttribute<AvisStatement, Boolean> govtBusinessFlag;
	public static volatile SingularAttribute<AvisStatement, String> accountNo;
	public static volatile SingularAttribute<AvisStatement, BigDecimal> amountTLW;
	public static volatile SingularAttribute<AvisStatement, String> carChargeCode;
	/**
	 * The many-to-one link is a SingularAttribute, so Criteria joins to Statement go through this
	 * handle.
	 */
	public static volatile SingularAttribute<AvisStatement, Statement> statement;
	/**
	 * Keeps the uppercase names IATANumber and IATAName, as the entity's getters give those
	 * property names.
	 */
	public static volatile SingularAttribute<AvisStatement, String> IATANumber;
	public static volatile SingularAttribute<AvisStatement, BigDecimal> oneWayFee;
	public static volatile SingularAttribute<AvisStatement, String> frequentFlyerNo;
	public static volatile SingularAttribute<AvisStatement, BigDecimal> taxAmount;
	public static volatile SingularAttribute<AvisStatement, BigDecimal> amountNTM;
	public static volatile SingularAttribute<AvisStatement, BigDecimal> miscCharge;
	public static volatile SingularAttribute<AvisStatement, String> IATAName;
	/**
	 * Amounts are typed BigDecimal, so sums and comparisons built on them stay in exact decimals.
	 */
	public static volatile SingularAttribute<AvisStatement, BigDecimal> rentalAmount;
	/**
	 * Typed as java.util.Date, as on the entity, so date comparisons in Criteria use Date
	 * parameters.
	 */
	public static volatile SingularAttribute<AvisStatement, Date> rentalCheckInDate;
	public static volatile SingularAttribute<AvisStatement, String> nameAV;
	public static volatile SingularAttribute<AvisStatement, String> chargeCode;
}
