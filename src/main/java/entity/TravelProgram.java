/*
 * Maps one frequent traveller programme to the FrequentTravellerProgs table, holding partner and
 * programme names, an FTN code and a link to the supplying merchant. The id is drawn one value at
 * a time from the frequenttravellerprogs_ids sequence when a programme is first persisted.
 */
package entity;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "FrequentTravellerProgs")
public class TravelProgram {
    Long programId;
    String partnerName;
    String programName;
    Merchants supplier;
    String FTNCode;

    
    
    @Id
    @SequenceGenerator(allocationSize=1, name = "frequenttravellerprogs_sequence",
            sequenceName = "frequenttravellerprogs_ids")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "frequenttravellerprogs_sequence")
    public Long getProgramId() {
        return programId;
    }

    public void setProgramId(Long programId) {
        this.programId = programId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    /**
     * Cascade ALL: persisting, merging or removing a programme does the same to its supplier
     * merchant, so deleting a programme also deletes that merchant row.
     */
    @OneToOne(cascade = CascadeType.ALL, targetEntity = Merchants.class)
	@JoinColumn(name = "supplierid")
    public Merchants getSupplier() {
        return supplier;
    }

    public void setSupplier(Merchants supplier) {
        this.supplier = supplier;
    }

    /**
     * Because the name begins with two capitals, the bean property name stays FTNCode, which
     * matches the metamodel constant; renaming the getter or setter changes the mapped property.
     */
    public String getFTNCode() {
        return FTNCode;
    }

    public void setFTNCode(String code) {
        this.FTNCode = code;
    }
    
    
}
