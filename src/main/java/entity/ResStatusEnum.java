/*
 * Reservation status codes, each constant carrying an Integer id set in its constructor and
 * readable through getId.
 */
package entity;

public enum ResStatusEnum
{
    
    /**
     * Every id here equals the constant's ordinal, e.g. cancelled is ordinal 2 and id 2.
     */
    reserved(0), committed(1), cancelled(2),change_pending(3),cancelled_changed(4),changed(5),changed_committed(6),
    
    reused(7),revalidated(8),revalidated_committed(9),not_fared(10),cheapestflight(11),refunded(12),
    
    meal_voucher(13);

    private Integer id;

    private ResStatusEnum(Integer id)
    {
        this.id = id;
    }

    public Integer getId()
    {
        return id;
    }

    /**
     * Enum constants are single shared instances, so this changes the id for every user of that
     * constant in the running JVM.
     */
    public void setId(Integer id)
    {
        this.id = id;
    }

      
}
