/*
 * Stores one received order for a merchant: its order number, the raw XML packet in a text column,
 * a creation timestamp and a generated orderId key. The row links to its Merchants entity through
 * a many-to-one join. All mappings sit on getters, so JPA reads and writes through these
 * accessors.
 */
package entity;

import java.io.Serializable;
import java.sql.Timestamp;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class CompanyOrders implements Serializable {

    private static final long serialVersionUID = 1L;

    private Timestamp created;
    private Merchants merchant;
    private String orderNumber;
    private String xmlPacket;
    private Long orderId;

    public Timestamp getCreated() {
        return created;
    }

    public void setCreated(Timestamp created) {
        this.created = created;
    }

    @ManyToOne
    public Merchants getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchants merchant) {
        this.merchant = merchant;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * The text column type lets a packet run past the default varchar length.
     */
    @Column(columnDefinition = "text")
    public String getXmlPacket() {
        return xmlPacket;
    }

    public void setXmlPacket(String xmlPacket) {
        this.xmlPacket = xmlPacket;
    }

    /**
     * The key comes from an IDENTITY column, so orderId stays null until the insert runs.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
