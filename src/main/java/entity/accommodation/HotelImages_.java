/*
 * Static metamodel for HotelImages, filled by the JPA provider so Criteria queries can name its
 * three attributes with their types.
 */
package entity.accommodation;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(HotelImages.class)
public abstract class HotelImages_ {

	public static volatile SingularAttribute<HotelImages, String> imagePath;
	public static volatile SingularAttribute<HotelImages, String> hotelCode;
	public static volatile SingularAttribute<HotelImages, Long> hotelImagesId;

}
