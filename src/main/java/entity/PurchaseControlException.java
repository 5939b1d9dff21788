/*
 * A purchase-control result that records a failure as a text description, stored in its own table
 * under JOINED inheritance.
 */
package entity;

import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
public class PurchaseControlException extends PurchaseControlResult {
    String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
