/*
 * Plain holder for a hotel's identifiers and name. Each of the six fields starts null and is read
 * and written only through its own getter and setter, with no validation, defaults or links
 * between fields. Unlike FlightObject, it does not implement Serializable.
 */
package utility.dataobjects;

public class HotelDetailsObject
{

    private Long hotelDetailsId=null;
    private String hotelCode=null;
    private String hotelName=null;
    /**
     * merchantId and hotelMerchantId are separate values, and nothing here derives one from the
     * other.
     */
    private Long merchantId=null;
    private Long hotelMerchantId=null;
    private Long memberId=null;


    public String getHotelCode() {
        return hotelCode;
    }

    public Long getHotelDetailsId() {
        return hotelDetailsId;
    }

    public Long getHotelMerchantId() {
        return hotelMerchantId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public Long getMemberId() {
        return memberId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }

    public void setHotelDetailsId(Long hotelDetailsId) {
        this.hotelDetailsId = hotelDetailsId;
    }

    public void setHotelMerchantId(Long hotelMerchantId) {
        this.hotelMerchantId = hotelMerchantId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
