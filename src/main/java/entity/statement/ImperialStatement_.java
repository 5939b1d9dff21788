/*
 * Describes the persistent attributes of ImperialStatement for the JPA Criteria API, with one
 * typed SingularAttribute per property. Queries can then name a path such as
 * ImperialStatement_.totalCost instead of the string "totalCost", and the compiler checks its
 * type. The provider fills these static fields when the persistence unit starts. Until then they
 * are null, so code that reads them before startup gets null paths.
 */
package entity.statement;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * The class is abstract and never instantiated; only its static fields are used. Each field's name
 * and Java type must match an ImperialStatement getter and setter pair for the provider to fill
 * it.
 */
@StaticMetamodel(ImperialStatement.class)
public abstract class ImperialStatement_ {

	/**
	 * volatile makes the values the provider writes at startup visible to threads that read them
	 * later. The order of the declarations has no meaning.
	 */
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> stampDutyCharge;
	public static volatile SingularAttribute<ImperialStatement, String> travellerName;
	public static volatile SingularAttribute<ImperialStatement, String> invoiceDate;
	public static volatile SingularAttribute<ImperialStatement, String> tariffPeriodCode;
	public static volatile SingularAttribute<ImperialStatement, String> costCentre;
	/**
	 * Typed Float to match getTotalRACO2, so Criteria comparisons against it take Float values,
	 * while the charge attributes take BigDecimal.
	 */
	public static volatile SingularAttribute<ImperialStatement, Float> totalRACO2;
	public static volatile SingularAttribute<ImperialStatement, String> promotionCode;
	public static volatile SingularAttribute<ImperialStatement, String> rentalAgreementNo;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> bagaggeInsurance;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> crossBorderCharge;
	public static volatile SingularAttribute<ImperialStatement, String> renterCustomerNumber;
	/**
	 * Dates here are String attributes, so a greaterThan or between on endDate compares text, not
	 * calendar dates.
	 */
	public static volatile SingularAttribute<ImperialStatement, String> endDate;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> contractFee;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> paiCost;
	public static volatile SingularAttribute<ImperialStatement, String> endTime;
	public static volatile SingularAttribute<ImperialStatement, String> clientNo;
	public static volatile SingularAttribute<ImperialStatement, String> startTime;
	public static volatile SingularAttribute<ImperialStatement, String> clientName2;
	public static volatile SingularAttribute<ImperialStatement, String> outBranch;
	public static volatile SingularAttribute<ImperialStatement, String> clientName1;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> adminFee;
	public static volatile SingularAttribute<ImperialStatement, String> kilometres;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> oneWayDropOffCharge;
	public static volatile SingularAttribute<ImperialStatement, String> payNumber;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> theftOrDamagesCharge;
	public static volatile SingularAttribute<ImperialStatement, String> inRegistrationNumber;
	public static volatile SingularAttribute<ImperialStatement, String> priceListNumber;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> windscreenTyreWaiver;
	public static volatile SingularAttribute<ImperialStatement, String> actualVehicleGrp;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> damagerWaiverCost;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> sundryCost;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> deliveryCharge;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> discount;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> navigationUnitCharge;
	public static volatile SingularAttribute<ImperialStatement, String> resSourceName;
	/**
	 * Unlike the other attributes, this one refers to an entity, so a query can join on it to
	 * reach the Statement a row belongs to.
	 */
	public static volatile SingularAttribute<ImperialStatement, Statement> statement;
	public static volatile SingularAttribute<ImperialStatement, String> transType;
	public static volatile SingularAttribute<ImperialStatement, String> inBranch;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> tax;
	public static volatile SingularAttribute<ImperialStatement, String> payType;
	public static volatile SingularAttribute<ImperialStatement, String> startDate;
	public static volatile SingularAttribute<ImperialStatement, String> model;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> totalCost;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> otherCharges;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> additionalDriverCharge;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> airportSurcharge;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> tourismLevy;
	public static volatile SingularAttribute<ImperialStatement, String> extRef;
	public static volatile SingularAttribute<ImperialStatement, String> currency;
	/**
	 * Typed Long to match getId, so filters on it compare the values assigned from the
	 * imperial_ids sequence.
	 */
	public static volatile SingularAttribute<ImperialStatement, Long> id;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> distanceCost;
	public static volatile SingularAttribute<ImperialStatement, String> transNumber;
	public static volatile SingularAttribute<ImperialStatement, String> iataNumber;
	public static volatile SingularAttribute<ImperialStatement, String> airline;
	public static volatile SingularAttribute<ImperialStatement, String> lodgeCardNo;
	public static volatile SingularAttribute<ImperialStatement, String> profileGroupCode;
	public static volatile SingularAttribute<ImperialStatement, String> outRegistrationNumber;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> nettTrans;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> co2EmissionRate;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> rentalCost;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> theftWaiverCost;
	public static volatile SingularAttribute<ImperialStatement, String> chargedVehicleGrp;
	public static volatile SingularAttribute<ImperialStatement, BigDecimal> fuelCost;
	public static volatile SingularAttribute<ImperialStatement, String> days;
	public static volatile SingularAttribute<ImperialStatement, String> frequentFlyer;
}
