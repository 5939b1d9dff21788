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
import javax.persistence.Table;

/**
 * Links one Carrental to one ZalvedorStatement. The named query looks up the link by its
 * statement, so callers bind the statement entity itself rather than its id.
 */
@Entity
@Table(name = "europcarrentalmap")
@NamedQueries({ @NamedQuery(name = "ZalveDorRentalMap.findByZalvedorStatement", query = "SELECT c FROM ZalveDorRentalMap c WHERE c.zalveDorStatement = :zalveDorStatement") })
public class ZalveDorRentalMap
{

    private Long id;

    private Carrental carRental;

    private ZalvedorStatement zalveDorStatement;

    // With IDENTITY the database assigns the id on insert, so it stays null until the entity is
    // flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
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

    // Removing this link row leaves the linked Zalvedor statement in place.
    @OneToOne
    @JoinColumn(name = "europcarstatementid")
    public ZalvedorStatement getZalveDorStatement()
    {
        return zalveDorStatement;
    }

    public void setZalveDorStatement(final ZalvedorStatement zalveDorStatement)
    {
        this.zalveDorStatement = zalveDorStatement;
    }

}
