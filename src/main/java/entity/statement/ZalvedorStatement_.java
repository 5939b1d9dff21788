/*
 * Each static field here is set by the persistence provider when the persistence unit starts, so
 * code that reads one earlier, such as in a static initializer, sees null.
 */
package entity.statement;

import java.math.BigDecimal;
import java.util.Calendar;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Typed attribute handles for criteria queries over ZalvedorStatement. Field order does not
 * matter, but each name and type must match a getter property.
 */
@StaticMetamodel(ZalvedorStatement.class)
public abstract class ZalvedorStatement_
{
    /**
     * Typed as BigDecimal, so a query can sum it directly, as
     * cb.sum(root.get(ZalvedorStatement_.totalCost)).
     */
    public static volatile SingularAttribute<ZalvedorStatement, BigDecimal> totalCost;

    public static volatile SingularAttribute<ZalvedorStatement, String> rentalAgreementNo;

    public static volatile SingularAttribute<ZalvedorStatement, BigDecimal> sundries;

    public static volatile SingularAttribute<ZalvedorStatement, BigDecimal> twCharged;

    public static volatile SingularAttribute<ZalvedorStatement, String> currency;

    /**
     * Long handle for the identity key, matching the getter's return type.
     */
    public static volatile SingularAttribute<ZalvedorStatement, Long> id;

    public static volatile SingularAttribute<ZalvedorStatement, Integer> kilometresDriven;

    public static volatile SingularAttribute<ZalvedorStatement, String> checkOutBranch;

    public static volatile SingularAttribute<ZalvedorStatement, String> recordType;

    /**
     * String handle, so predicates built from it compare against String values only.
     */
    public static volatile SingularAttribute<ZalvedorStatement, String> key;

    public static volatile SingularAttribute<ZalvedorStatement, BigDecimal> paiCharged;

    public static volatile SingularAttribute<ZalvedorStatement, String> exceptionType;

    /**
     * Calendar handle, usable in range predicates such as cb.between with two Calendar bounds.
     */
    public static volatile SingularAttribute<ZalvedorStatement, Calendar> checkInDate;

    public static volatile SingularAttribute<ZalvedorStatement, Calendar> checkOutDate;

    public static volatile SingularAttribute<ZalvedorStatement, String> renter;

    public static volatile SingularAttribute<ZalvedorStatement, BigDecimal> rentalCost;

    public static volatile SingularAttribute<ZalvedorStatement, String> chargedVehicleGrp;

    public static volatile SingularAttribute<ZalvedorStatement, BigDecimal> discount;

    /**
     * Handle for the many-to-one link; root.join on it follows the statementid column to
     * Statement.
     */
    public static volatile SingularAttribute<ZalvedorStatement, Statement> statement;

    public static volatile SingularAttribute<ZalvedorStatement, String> transactionType;

    public static volatile SingularAttribute<ZalvedorStatement, BigDecimal> fuelCost;

    public static volatile SingularAttribute<ZalvedorStatement, BigDecimal> taxAmount;

    public static volatile SingularAttribute<ZalvedorStatement, String> businessUnitNo;

    /**
     * Integer rather than int, matching the wrapper type of the entity property.
     */
    public static volatile SingularAttribute<ZalvedorStatement, Integer> daysCharged;

    public static volatile SingularAttribute<ZalvedorStatement, BigDecimal> cdwCharged;
}
