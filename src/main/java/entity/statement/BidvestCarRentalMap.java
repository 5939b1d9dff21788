/*
 * Joins one Carrental to one BidvestStatement in a row of its own, and the named query finds the
 * row for a given statement.
 */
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

@Entity
@NamedQueries({
    // Compares the statement entity by its id, so the parameter must be a persisted
    // BidvestStatement.
    @NamedQuery(name = "BidvestCarRentalMap.findByBidvestStatement", query = "SELECT c FROM BidvestCarRentalMap c WHERE c.bidvestStatement = :bidvestStatement") })
public class BidvestCarRentalMap {

    // Null until persisted.
    private Long id;
    private Carrental carRental;
    private BidvestStatement bidvestStatement;

    // Ids come one at a time from the sequence imperialmap_ids, since allocationSize is 1.
    @Id
    @SequenceGenerator(allocationSize = 1, name = "imperialmap_sequence", sequenceName = "imperialmap_ids")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "imperialmap_sequence")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // No cascade: deleting this map leaves the linked Carrental and BidvestStatement in place,
    // and persisting it does not persist them.
    @OneToOne
    @JoinColumn(name = "rentalid")
    public Carrental getCarRental() {
        return carRental;
    }

    public void setCarRental(Carrental carRental) {
        this.carRental = carRental;
    }

    // Column bidveststatementid lives in this map's table, making the map the owner of the link.
    @OneToOne
    @JoinColumn(name = "bidveststatementid")
    public BidvestStatement getBidvestStatement() {
        return bidvestStatement;
    }

    public void setBidvestStatement(BidvestStatement bidvestStatement) {
        this.bidvestStatement = bidvestStatement;
    }
}
