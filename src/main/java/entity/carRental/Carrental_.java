/*
 * Typed attribute handles for Carrental, used in Criteria API queries so that property paths are
 * checked at compile time instead of written as strings. The class holds one static attribute per
 * persistent property of the entity, 47 in all, and none for the transient getUri. The persistence
 * provider fills these fields when the persistence unit starts, and they stay null until then.
 * Singular properties use SingularAttribute and the two list properties use ListAttribute.
 */
package entity.carRental;

import com.dortanex.services.amenity.Amenity;
import com.dortanex.transit._2008a.rental.Transmission;

import entity.AddressDetail;
import entity.Merchants;
import entity.ResStatusTable;
import entity.Reservation;
import entity.TravelReservation;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Static metamodel for {@link Carrental} entity.
 */
@StaticMetamodel(Carrental.class)
public abstract class Carrental_ {
    /**
     * Each field name must match a Carrental property name exactly, or the provider cannot bind
     * it. For example, SIPPCode keeps its capitals because the bean property name does.
     */
    public static volatile SingularAttribute<Carrental, BigDecimal> waiversexcl;
    public static volatile SingularAttribute<Carrental, Long> rentalid;
    public static volatile SingularAttribute<Carrental, String> pickuplocationcode;
    public static volatile SingularAttribute<Carrental, String> remarks;
    public static volatile SingularAttribute<Carrental, String> SIPPCode;
    public static volatile SingularAttribute<Carrental, BigDecimal> savings;
    public static volatile SingularAttribute<Carrental, BigDecimal> additexpincl;
    public static volatile SingularAttribute<Carrental, AddressDetail> addressDetail;
    public static volatile SingularAttribute<Carrental, String> loyaltyprogramnum;
    public static volatile SingularAttribute<Carrental, String> rentalOfficeTel;
    public static volatile SingularAttribute<Carrental, Integer> chargedDuration;
    public static volatile SingularAttribute<Carrental, String> wizardnumber;
    /**
     * Typed as BigInteger to match getEstkm, so Criteria comparisons on this path take BigInteger
     * values.
     */
    public static volatile SingularAttribute<Carrental, BigInteger> estkm;
    public static volatile SingularAttribute<Carrental, Date> created;
    public static volatile SingularAttribute<Carrental, String> distanceCostDescription;
    public static volatile SingularAttribute<Carrental, TravelReservation> travelReservation;
    public static volatile SingularAttribute<Carrental, String> returnOfficeTel;
    public static volatile SingularAttribute<Carrental, BigDecimal> rentalcostexc;
    public static volatile SingularAttribute<Carrental, Integer> carsuppliertype;
    public static volatile SingularAttribute<Carrental, String> awdnumber;
    public static volatile SingularAttribute<Carrental, String> redclubnumber;
    public static volatile SingularAttribute<Carrental, String> returnOfficeAdd;
    public static volatile SingularAttribute<Carrental, BigDecimal> totalexcl;
    /**
     * ListAttribute lets Criteria queries join into the amenity and distance-cost associations,
     * for example through root.join(Carrental_.amenities).
     */
    public static volatile ListAttribute<Carrental, Amenity> amenities;
    public static volatile SingularAttribute<Carrental, ResStatusTable> status;
    public static volatile ListAttribute<Carrental, DistanceCost> distanceCosts;
    public static volatile SingularAttribute<Carrental, String> vouchernumber;
    public static volatile SingularAttribute<Carrental, Integer> rentalDuration;
    public static volatile SingularAttribute<Carrental, Date> toDate;
    public static volatile SingularAttribute<Carrental, Transmission> transmission;
    public static volatile SingularAttribute<Carrental, Cargroups> carGroup;
    public static volatile SingularAttribute<Carrental, String> reservationnumber;
    public static volatile SingularAttribute<Carrental, String> loyaltyprogramcode;
    public static volatile SingularAttribute<Carrental, BigDecimal> waiversincl;
    public static volatile SingularAttribute<Carrental, BigDecimal> rentalPrice;
    public static volatile SingularAttribute<Carrental, Date> fromDate;
    public static volatile SingularAttribute<Carrental, String> rentalOfficeAdd;
    public static volatile SingularAttribute<Carrental, Integer> actualDuration;
    public static volatile SingularAttribute<Carrental, BigDecimal> additexpexcl;
    /**
     * Criteria queries can navigate this singular attribute to reach reservation fields, the same
     * path the named trip queries use.
     */
    public static volatile SingularAttribute<Carrental, Reservation> reservation;
    public static volatile SingularAttribute<Carrental, BigDecimal> rentalcostincl;
    public static volatile SingularAttribute<Carrental, BigDecimal> costtax;
    public static volatile SingularAttribute<Carrental, String> carDescription;
    public static volatile SingularAttribute<Carrental, BigDecimal> additionCost;
    public static volatile SingularAttribute<Carrental, Merchants> carSupplier;
    public static volatile SingularAttribute<Carrental, String> vouchertype;
    public static volatile SingularAttribute<Carrental, String> dropofflocationcode;
}
