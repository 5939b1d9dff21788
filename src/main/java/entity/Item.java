/*
 * JPA entity with a database-generated id and a many-to-one link to a Lob through column lobid;
 * the mapping annotations sit on the getters, so the provider reads and writes state through these
 * accessors.
 */
package entity;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class Item implements Serializable {

    private static final long serialVersionUID = 1L;

    private Lob costCentre;
    private Long itemId;

    @ManyToOne
    @JoinColumn(name = "lobid")
    public Lob getCostCentre() {
        return costCentre;
    }

    public void setCostCentre(Lob costCentre) {
        this.costCentre = costCentre;
    }

    /**
     * With IDENTITY the database assigns the id on insert, so it stays null until the entity is
     * persisted and flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }
}
