/*
 * Holds one extra cost item charged to a trip and maps it to the otheritems table through JPA
 * property access, since the mapping annotations sit on the getters. Amounts, the trip, who
 * captured it, the payment mechanism and who owns that mechanism are stored as columns or foreign
 * keys. getUri builds an external identifier from the generated id, and parseIdFromUri turns such
 * an identifier back into the id. Ids exist only once the entity has been persisted, so URIs can
 * be built only after that.
 */
package entity;

import com.dortanex.member.Member;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "otheritems")
@NamedQueries({ @NamedQuery(name = "OtherItems.findOtherItemsByTripId", query = "select object(o) from OtherItems o where o.trip.trip_id  = ?1 order by o.paidOn") })
public class OtherItems implements Serializable {

	private static final long serialVersionUID = 1L;

    // Shared prefix for every URI made by getUri and stripped by parseIdFromUri. Changing it
    // changes every URI handed out and stops older URIs from parsing.
    public static final String baseUri="http://www.bookings.example/corporate/UntypedItem/";

	// The fields carry no annotations: because @Id is on getOtheritemid, the provider reads and
	// writes state through the getters and setters, so new mappings must be annotated on getters.
	private Long otheritemid;

	private Long otherreqid;
	private String name;
	private String description;
	private BigDecimal baseAmount;
	private BigDecimal totalAmount;
	private BigDecimal vat;	
	private Trip trip;
	private Calendar created;
	private Calendar lastUpdated;
    private Date paidOn;
    private Member capturedBy;
    private PaymentMechanism paymentMechanism;
    private PaymentMechanismOwner paymentMechanismOwner;

	public OtherItems() {
	}

	// With allocationSize=1 each insert fetches the next value straight from the otheritem_ids
	// sequence, so ids match the database sequence one for one.
	@Id
	@SequenceGenerator(allocationSize=1, name="otheritem_sequence", sequenceName="otheritem_ids")
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="otheritem_sequence")

	public Long getOtheritemid() {
		return this.otheritemid;
	}

	public void setOtheritemid(Long otheritemid) {
		this.otheritemid = otheritemid;
	}

	public Long getOtherreqid() {
		return this.otherreqid;
	}

	public void setOtherreqid(Long otherreqid) {
		this.otherreqid = otherreqid;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	// The Java property is baseAmount but the column is named amount, so JPQL uses baseAmount
	// while native SQL uses amount.
	@Column(name="amount")
	public BigDecimal getBaseAmount() {
		return this.baseAmount;
	}

	public void setBaseAmount(BigDecimal baseAmount) {
		this.baseAmount = baseAmount;
	}
	
	public BigDecimal getVat() {
		return this.vat;
	}

	public void setVat(BigDecimal vat) {
		this.vat = vat;
	}
	// Only REFRESH cascades, so persisting or merging an item does not save the Trip; the Trip
	// must already be stored.
	@OneToOne(cascade={CascadeType.REFRESH},targetEntity=Trip.class)
	@JoinColumn(name="tripid")
	public Trip getTrip() {
        return trip;
    }

    public void setTrip(Trip trip) {
        this.trip = trip;
    }
    
    @Temporal(TemporalType.TIMESTAMP)
    public Calendar getCreated() {
        return created;
    }

    public void setCreated(Calendar created) {
        this.created = created;
    }

    @Temporal(TemporalType.TIMESTAMP)
    public Calendar getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Calendar lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @Temporal(TemporalType.TIMESTAMP)
    public Date getPaidOn() {
        return paidOn;
    }

    public void setPaidOn(Date paidOn) {
        this.paidOn = paidOn;
    }
	public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    @OneToOne(cascade={CascadeType.REFRESH},targetEntity=PaymentMechanism.class)
    @JoinColumn(name="paymentMechanismId")
    public PaymentMechanism getPaymentMechanism() {
        return paymentMechanism;
    }

    public void setPaymentMechanism(PaymentMechanism paymentMechanism) {
        this.paymentMechanism = paymentMechanism;
    }

    // Stored as the constant's name, company or personal, so renaming a constant breaks rows that
    // are already saved.
    @Enumerated(EnumType.STRING)
    public PaymentMechanismOwner getPaymentMechanismOwner() {
        return paymentMechanismOwner;
    }

    public void setPaymentMechanismOwner(PaymentMechanismOwner paymentMechanismOwner) {
        this.paymentMechanismOwner = paymentMechanismOwner;
    }

    // Only REFRESH cascades here as well, so the Member must already exist when the item is saved.
    @OneToOne(cascade={CascadeType.REFRESH},targetEntity=Member.class)
    @JoinColumn(name="capturedby_member_id")
    public Member getCapturedBy() {
        return capturedBy;
    }

    public void setCapturedBy(Member capturedBy) {
        this.capturedBy = capturedBy;
    }
    @Transient
    public String getUri() {
        // Returns null until an id has been assigned, which means before the item is persisted.
        if (otheritemid != null) {
            return baseUri + otheritemid;
        }
        else {
            return null;
        }
    }
    @Transient
    public static Long parseIdFromUri(String otherItemURI) throws InvalidUriException {
        if (otherItemURI != null) {
            try{
                // Every match of baseUri is removed and the rest is parsed as a long; baseUri
                // followed by 1234 gives 1234. Leftover text that is not a number becomes
                // InvalidUriException, and a null argument returns null.
                return  Long.parseLong( otherItemURI.replaceAll(baseUri,""));
            }
            catch (NumberFormatException e){
                throw new InvalidUriException("The uri is not correctly formed it should see example: "+baseUri+"1234");
            }
        }
        else {
            return null;
        }
    }
}
