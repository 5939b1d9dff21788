/*
 * JPA entity that links an image path to a hotel code, with a sequence-generated id. The named
 * queries return all images or those for one hotel code. compareTo lets callers sort a hotel's
 * images by the numeric value of their paths.
 */
package entity.accommodation;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Transient;

@Entity(name = "HotelImages")
@NamedQueries({
        @NamedQuery(name = "HotelImages.findImagesByHotelId",
                query = "select o from HotelImages o where o.hotelCode = ?1"),
        @NamedQuery(name = "HotelImages.findAllImages",
            query = "select o from HotelImages o")
})
public class HotelImages implements Comparable<HotelImages>{

    private Long hotelImagesId = null;
    private String hotelCode = null;
    private String imagePath = null;


    @Id
    @SequenceGenerator(name="hotelImages_sequence",sequenceName = "hotelimages_ids",allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator="hotelImages_sequence")
    public Long getHotelImagesId() {
        return hotelImagesId;
    }

    public void setHotelImagesId(Long value) {
        this.hotelImagesId = value;
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public void setHotelCode(String value) {
        this.hotelCode = value;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String value) {
        this.imagePath = value;
    }

    // Orders by image path read as a number; numeric paths come first, then other paths, then nulls.
    @Override
    @Transient
    public int compareTo(HotelImages o) {
        try {
            // Fast path: both paths parse as longs and the difference is returned, e.g. "12" and
            // "3" give 9. A null or non-numeric path, or a difference outside int range such as
            // "5000000000" minus "1", makes a parse throw, and the fallback decides instead.
            Long result = new Long(this.getImagePath()) - new Long(o.getImagePath());
            return Integer.parseInt(result.toString());


        }
        catch (Exception e) {
            return compareFallback(this.getImagePath(), o.getImagePath());
        }


    }

    private static int compareFallback(String a, String b) {
        Long x = toLong(a);
        Long y = toLong(b);
        // Both numeric: they are compared as longs, so large values keep the right sign.
        if (x != null && y != null) return x.compareTo(y);
        // Exactly one is numeric: it sorts first.
        if (x != null || y != null) return x != null ? -1 : 1;
        // Neither is numeric: nulls go last and other strings compare lexically, so "a10" precedes
        // "b".
        if (a == null || b == null) return a == null ? (b == null ? 0 : 1) : -1;
        return a.compareTo(b);
    }

    // Returns null for null or non-numeric text, which the fallback reads as "not a number".
    private static Long toLong(String s) {
        try {
            return new Long(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }


}
