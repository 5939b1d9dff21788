/*
 * Maps one car rental charge record to a database row: identifiers and codes as strings, check-out
 * and check-in as timestamps, day and distance counts, and a set of money amounts, plus a
 * many-to-one link to the Statement it belongs to. Every mapping annotation sits on a getter, so
 * the provider uses property access and reads and writes state only through these getters and
 * setters. Nothing here computes or validates values; each setter stores what it is given.
 */
package entity.statement;

import java.math.BigDecimal;
import java.util.Calendar;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Table;

@Entity
@Table(name = "europcarstatement")
public class ZalvedorStatement
{

    private Long id;

    private String recordType;

    private String currency;

    private String businessUnitNo;

    private String key;

    private String transactionType;

    private String rentalAgreementNo;

    private Calendar checkOutDate;

    private String checkOutBranch;

    private Calendar checkInDate;

    private String renter;

    private String exceptionType;

    private String chargedVehicleGrp;

    /**
     * Integer wrappers rather than int, so a row with no count stays null instead of reading as 0;
     * unlike the money fields these have no default.
     */
    private Integer daysCharged;

    private Integer kilometresDriven;

    /**
     * Each money amount starts at BigDecimal.ZERO, so a new record that never calls a setter
     * persists 0 rather than null; a setter passed null still overwrites the default.
     */
    private BigDecimal rentalCost = BigDecimal.ZERO;

    private BigDecimal discount = BigDecimal.ZERO;

    private BigDecimal fuelCost = BigDecimal.ZERO;

    private BigDecimal cdwCharged = BigDecimal.ZERO;

    private BigDecimal twCharged = BigDecimal.ZERO;

    private BigDecimal paiCharged = BigDecimal.ZERO;

    private BigDecimal taxAmount = BigDecimal.ZERO;

    private BigDecimal sundries = BigDecimal.ZERO;

    /**
     * Stored as given; no code in this class adds the other amounts to produce it, so for example
     * rentalCost 100 and taxAmount 20 leave totalCost at 0 until setTotalCost is called.
     */
    private BigDecimal totalCost = BigDecimal.ZERO;

    /**
     * Owning side of the relation to Statement, written through the statementid join column.
     */
    private Statement statement;

    /**
     * IDENTITY makes the database assign the id on insert, so it stays null on a new instance
     * until the row is written.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getId()
    {
        return id;
    }

    /**
     * Property access routes the provider's id assignment through this setter, so it should stay a
     * plain assignment.
     */
    public void setId(final Long id)
    {
        this.id = id;
    }

    public String getRecordType()
    {
        return recordType;
    }

    public void setRecordType(final String recordType)
    {
        this.recordType = recordType;
    }

    public String getCurrency()
    {
        return currency;
    }

    public void setCurrency(final String currency)
    {
        this.currency = currency;
    }

    public String getBusinessUnitNo()
    {
        return businessUnitNo;
    }

    public void setBusinessUnitNo(final String businessUnitNo)
    {
        this.businessUnitNo = businessUnitNo;
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(final String key)
    {
        this.key = key;
    }

    public String getTransactionType()
    {
        return transactionType;
    }

    public void setTransactionType(final String transactionType)
    {
        this.transactionType = transactionType;
    }

    public String getRentalAgreementNo()
    {
        return rentalAgreementNo;
    }

    public void setRentalAgreementNo(final String rentalAgreementNo)
    {
        this.rentalAgreementNo = rentalAgreementNo;
    }

    /**
     * TIMESTAMP keeps both the date and the time of day, where DATE would drop the time.
     */
    @Temporal(value = TemporalType.TIMESTAMP)
    public Calendar getCheckOutDate()
    {
        return checkOutDate;
    }

    public void setCheckOutDate(final Calendar checkOutDate)
    {
        this.checkOutDate = checkOutDate;
    }

    public String getCheckOutBranch()
    {
        return checkOutBranch;
    }

    public void setCheckOutBranch(final String checkOutBranch)
    {
        this.checkOutBranch = checkOutBranch;
    }

    /**
     * Mapped as TIMESTAMP like the check-out time; the two values are stored independently of each
     * other.
     */
    @Temporal(value = TemporalType.TIMESTAMP)
    public Calendar getCheckInDate()
    {
        return checkInDate;
    }

    public void setCheckInDate(final Calendar checkInDate)
    {
        this.checkInDate = checkInDate;
    }

    public String getRenter()
    {
        return renter;
    }

    public void setRenter(final String renter)
    {
        this.renter = renter;
    }

    public String getExceptionType()
    {
        return exceptionType;
    }

    public void setExceptionType(final String exceptionType)
    {
        this.exceptionType = exceptionType;
    }

    public String getChargedVehicleGrp()
    {
        return chargedVehicleGrp;
    }

    public void setChargedVehicleGrp(final String chargedVehicleGrp)
    {
        this.chargedVehicleGrp = chargedVehicleGrp;
    }

    public Integer getDaysCharged()
    {
        return daysCharged;
    }

    public void setDaysCharged(final Integer daysCharged)
    {
        this.daysCharged = daysCharged;
    }

    public Integer getKilometresDriven()
    {
        return kilometresDriven;
    }

    public void setKilometresDriven(final Integer kilometresDriven)
    {
        this.kilometresDriven = kilometresDriven;
    }

    public BigDecimal getRentalCost()
    {
        return rentalCost;
    }

    /**
     * Accepts null, replacing the zero default; the same holds for every money setter below.
     */
    public void setRentalCost(final BigDecimal rentalCost)
    {
        this.rentalCost = rentalCost;
    }

    public BigDecimal getDiscount()
    {
        return discount;
    }

    public void setDiscount(final BigDecimal discount)
    {
        this.discount = discount;
    }

    public BigDecimal getFuelCost()
    {
        return fuelCost;
    }

    public void setFuelCost(final BigDecimal fuelCost)
    {
        this.fuelCost = fuelCost;
    }

    public BigDecimal getCdwCharged()
    {
        return cdwCharged;
    }

    public void setCdwCharged(final BigDecimal cdwCharged)
    {
        this.cdwCharged = cdwCharged;
    }

    public BigDecimal getTwCharged()
    {
        return twCharged;
    }

    public void setTwCharged(final BigDecimal twCharged)
    {
        this.twCharged = twCharged;
    }

    public BigDecimal getPaiCharged()
    {
        return paiCharged;
    }

    public void setPaiCharged(final BigDecimal paiCharged)
    {
        this.paiCharged = paiCharged;
    }

    public BigDecimal getTaxAmount()
    {
        return taxAmount;
    }

    public void setTaxAmount(final BigDecimal taxAmount)
    {
        this.taxAmount = taxAmount;
    }

    public BigDecimal getSundries()
    {
        return sundries;
    }

    public void setSundries(final BigDecimal sundries)
    {
        this.sundries = sundries;
    }

    public BigDecimal getTotalCost()
    {
        return totalCost;
    }

    public void setTotalCost(final BigDecimal totalCost)
    {
        this.totalCost = totalCost;
    }

    /**
     * The cascade does not cover REMOVE. Deleting one ZalvedorStatement leaves its Statement, which
     * other records may still point to. Persist and merge also propagate to the Statement.
     */
    @ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH })
    @JoinColumn(name = "statementid")
    public Statement getStatement()
    {
        return statement;
    }

    /**
     * Setting a Statement that is not yet persisted is enough, since PERSIST cascades and saves it
     * along with this record.
     */
    public void setStatement(final Statement statement)
    {
        this.statement = statement;
    }

}
