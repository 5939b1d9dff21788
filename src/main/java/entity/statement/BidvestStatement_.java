/*
 * Lists the persistent properties of BidvestStatement as typed static attributes for the JPA
 * Criteria API. Queries can refer to BidvestStatement_.totalCost instead of the string "totalCost"
 * and get a type check at compile time. The JPA provider fills these fields when the persistence
 * unit starts; until then they are null, and code that reads them earlier throws a
 * NullPointerException. Each name and value type must match a getter in BidvestStatement, so
 * adding, renaming or retyping a property there needs the same change here.
 */
package entity.statement;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * The class is abstract and has only static fields, so it is never instantiated. The annotation
 * names the entity that the provider binds these attributes to.
 */
@StaticMetamodel(BidvestStatement.class)
public abstract class BidvestStatement_ {

	/**
	 * Order here does not matter, because the provider matches each field to a property by name;
	 * for example, stampDutyCharge binds to getStampDutyCharge.
	 */
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> stampDutyCharge;
	public static volatile SingularAttribute<BidvestStatement, String> travellerName;
	public static volatile SingularAttribute<BidvestStatement, String> invoiceDate;
	public static volatile SingularAttribute<BidvestStatement, String> tariffPeriodCode;
	public static volatile SingularAttribute<BidvestStatement, String> costCentre;
	/**
	 * Typed Float to match getTotalRACO2. A predicate such as
	 * cb.gt(root.get(BidvestStatement_.totalRACO2), 1.5f) therefore has its value type checked at
	 * compile time.
	 */
	public static volatile SingularAttribute<BidvestStatement, Float> totalRACO2;
	public static volatile SingularAttribute<BidvestStatement, String> promotionCode;
	public static volatile SingularAttribute<BidvestStatement, String> rentalAgreementNo;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> bagaggeInsurance;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> crossBorderCharge;
	public static volatile SingularAttribute<BidvestStatement, String> renterCustomerNumber;
	/**
	 * Dates are String attributes, so cb.between or cb.lessThan on them compares text, not
	 * calendar order.
	 */
	public static volatile SingularAttribute<BidvestStatement, String> endDate;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> contractFee;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> paiCost;
	public static volatile SingularAttribute<BidvestStatement, String> endTime;
	public static volatile SingularAttribute<BidvestStatement, String> clientNo;
	public static volatile SingularAttribute<BidvestStatement, String> startTime;
	public static volatile SingularAttribute<BidvestStatement, String> clientName2;
	public static volatile SingularAttribute<BidvestStatement, String> outBranch;
	public static volatile SingularAttribute<BidvestStatement, String> clientName1;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> adminFee;
	public static volatile SingularAttribute<BidvestStatement, String> kilometres;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> oneWayDropOffCharge;
	public static volatile SingularAttribute<BidvestStatement, String> payNumber;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> theftOrDamagesCharge;
	public static volatile SingularAttribute<BidvestStatement, String> inRegistrationNumber;
	public static volatile SingularAttribute<BidvestStatement, String> priceListNumber;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> windscreenTyreWaiver;
	public static volatile SingularAttribute<BidvestStatement, String> actualVehicleGrp;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> damagerWaiverCost;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> sundryCost;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> deliveryCharge;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> discount;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> navigationUnitCharge;
	public static volatile SingularAttribute<BidvestStatement, String> resSourceName;
	/**
	 * The only attribute typed by an entity. Pass it to root.join to reach Statement's attributes,
	 * or to root.get to compare rows by their linked Statement.
	 */
	public static volatile SingularAttribute<BidvestStatement, Statement> statement;
	public static volatile SingularAttribute<BidvestStatement, String> transType;
	public static volatile SingularAttribute<BidvestStatement, String> inBranch;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> tax;
	public static volatile SingularAttribute<BidvestStatement, String> payType;
	public static volatile SingularAttribute<BidvestStatement, String> startDate;
	public static volatile SingularAttribute<BidvestStatement, String> model;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> totalCost;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> otherCharges;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> additionalDriverCharge;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> airportSurcharge;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> tourismLevy;
	public static volatile SingularAttribute<BidvestStatement, String> extRef;
	public static volatile SingularAttribute<BidvestStatement, String> currency;
	/**
	 * Refers to the sequence-generated key, so a query can filter by it; for example,
	 * cb.equal(root.get(BidvestStatement_.id), 42L).
	 */
	public static volatile SingularAttribute<BidvestStatement, Long> id;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> distanceCost;
	public static volatile SingularAttribute<BidvestStatement, String> transNumber;
	public static volatile SingularAttribute<BidvestStatement, String> iataNumber;
	public static volatile SingularAttribute<BidvestStatement, String> airline;
	public static volatile SingularAttribute<BidvestStatement, String> lodgeCardNo;
	public static volatile SingularAttribute<BidvestStatement, String> profileGroupCode;
	public static volatile SingularAttribute<BidvestStatement, String> outRegistrationNumber;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> nettTrans;
	/**
	 * Must stay BigDecimal for as long as getCo2EmissionRate returns BigDecimal, because the
	 * attribute type describes the property's Java type.
	 */
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> co2EmissionRate;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> rentalCost;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> theftWaiverCost;
	public static volatile SingularAttribute<BidvestStatement, String> chargedVehicleGrp;
	public static volatile SingularAttribute<BidvestStatement, java.math.BigDecimal> fuelCost;
	public static volatile SingularAttribute<BidvestStatement, String> days;
	/**
	 * The fields are volatile, so values the provider sets at startup are visible to every thread
	 * that later builds a query.
	 */
	public static volatile SingularAttribute<BidvestStatement, String> frequentFlyer;


}
