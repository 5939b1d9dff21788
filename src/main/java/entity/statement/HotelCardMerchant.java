/*
 * Maps the merchant name that a card issuer prints on a statement to a hotel, so statement lines
 * can be matched to hotels. The named query finds that mapping from an issuer's name for a hotel
 * together with the issuer.
 */
package entity.statement;

import entity.accommodation.Hotel;
import com.dortanex.reconcilliation.Issuer;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@NamedQueries({
    // Both parameters must match exactly; :issuer is bound as an Issuer constant and compared
    // against the name stored for it.
    @NamedQuery(name = "HotelCardMerchant.findByCSVName", query = "select o from HotelCardMerchant o where o.issuerMerchantName = :hotelName and o.issuer = :issuer")
})
@Entity
public class HotelCardMerchant implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Hotel hotel;
    private String issuerMerchantName;
    private Issuer issuer;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @ManyToOne
    @JoinColumn(name = "hotelid")
    public Hotel getHotel() {
        return hotel;
    }

    public void setHotel(Hotel hotel) {
        this.hotel = hotel;
    }

    public String getIssuerMerchantName() {
        return issuerMerchantName;
    }

    public void setIssuerMerchantName(String issuerMerchantName) {
        this.issuerMerchantName = issuerMerchantName;
    }

    // EnumType.STRING stores the constant's name, so renaming an Issuer constant strands existing
    // rows, while reordering the constants does not affect them.
    @Enumerated(EnumType.STRING)
    public Issuer getIssuer() {
        return issuer;
    }

    public void setIssuer(Issuer issuer) {
        this.issuer = issuer;
    }
}
