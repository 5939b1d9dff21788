/*
 * Join row pairing one Merchants entity with one Hotel, each through a many-to-one foreign key,
 * under its own identity key. Nothing here stops the same pair from being saved twice.
 */
package entity;

import entity.accommodation.Hotel;
import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class HotelMerchantSupplier implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Merchants merchant;
    private Hotel hotel;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Neither link cascades, so both the merchant and the hotel must be persisted before this row.
     */
    @ManyToOne
    public Merchants getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchants merchant) {
        this.merchant = merchant;
    }

    @ManyToOne
    public Hotel getHotel() {
        return hotel;
    }

    public void setHotel(Hotel hotel) {
        this.hotel = hotel;
    }
}
