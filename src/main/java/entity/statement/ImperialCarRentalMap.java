package entity.statement;

import entity.carRental.Carrental;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

/**
 * Links one Carrental to one ImperialStatement. The named query binds the statement entity as its
 * parameter.
 */
@Entity
@NamedQueries({ @NamedQuery(name = "ImperialCarRentalMap.findByImperialStatement", query = "SELECT c FROM ImperialCarRentalMap c WHERE c.imperialStatement = :imperialStatement") })
public class ImperialCarRentalMap
{

    private Long id;

    private Carrental carRental;

    private ImperialStatement imperialStatement;

    // With allocationSize 1 every insert takes the next value from imperialmap_ids with no
    // preallocated block, so ids track the sequence one to one. This differs from the identity
    // column used by the Zalvedor link.
    @Id
    @SequenceGenerator(name = "imperialmap_sequence", sequenceName = "imperialmap_ids", allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "imperialmap_sequence")
    public Long getId()
    {
        return id;
    }

    public void setId(final Long id)
    {
        this.id = id;
    }

    // Removing this link row leaves the linked car rental in place.
    @OneToOne
    @JoinColumn(name = "rentalid")
    public Carrental getCarRental()
    {
        return carRental;
    }

    public void setCarRental(final Carrental carRental)
    {
        this.carRental = carRental;
    }

    // Removing this link row leaves the linked Imperial statement in place.
    @OneToOne
    @JoinColumn(name = "imperialstatementid")
    public ImperialStatement getImperialStatement()
    {
        return imperialStatement;
    }

    public void setImperialStatement(final ImperialStatement imperialStatement)
    {
        this.imperialStatement = imperialStatement;
    }

}
