/*
 * Holds typed attribute handles for criteria queries over HotelCardMerchant, filled in by the
 * persistence provider at startup and null before then.
 */
package entity.statement;

import entity.accommodation.Hotel;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(HotelCardMerchant.class)
public abstract class HotelCardMerchant_
{
    public static volatile SingularAttribute<HotelCardMerchant, Long> id;

    public static volatile SingularAttribute<HotelCardMerchant, Hotel> hotel;

    public static volatile SingularAttribute<HotelCardMerchant, String> issuerMerchantName;
    
}
