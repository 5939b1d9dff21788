/*
 * Metamodel for HotelMerchantSupplier linking an id with a merchant and a hotel, so criteria
 * queries can join from the link to either side with typed paths.
 */
package entity;

import entity.accommodation.Hotel;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(entity.HotelMerchantSupplier.class)
@SuppressWarnings("PMD")
public abstract class HotelMerchantSupplier_ {

	public static volatile SingularAttribute<HotelMerchantSupplier, Long> id;
	public static volatile SingularAttribute<HotelMerchantSupplier, Merchants> merchant;
	public static volatile SingularAttribute<HotelMerchantSupplier, Hotel> hotel;

}
