/*
 * Joins one Carrental to one AvisStatement in a row of its own, and the named query finds that row
 * from a statement.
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
    // Compares whole entities, so the caller passes an AvisStatement whose id is set, and matching
    // is by that id.
    @NamedQuery(name = "AvisCarRentalMap.findByAvisStatement", query = "SELECT c FROM AvisCarRentalMap c WHERE c.avisStatement = :avisStatement") })
public class AvisCarRentalMap {

    private Long id;
    private Carrental carRental;
    private AvisStatement avisStatement;

    // Ids come from sequence rental_ids one at a time, since allocationSize is 1.
    @Id
    @SequenceGenerator(allocationSize = 1, name = "car_rental_sequence", sequenceName = "rental_ids")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "car_rental_sequence")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // No cascade: deleting this map leaves the linked Carrental and AvisStatement in place, and
    // persisting the map does not persist them.
    @OneToOne
    @JoinColumn(name = "rentalid")
    public Carrental getCarRental() {
        return carRental;
    }

    public void setCarRental(Carrental carRental) {
        this.carRental = carRental;
    }

    // Foreign key column avisstatementid sits in this map's table, so this map owns the link.
    @OneToOne
    @JoinColumn(name = "avisstatementid")
    public AvisStatement getAvisStatement() {
        return avisStatement;
    }

    public void setAvisStatement(AvisStatement avisStatement) {
        this.avisStatement = avisStatement;
    }
}
