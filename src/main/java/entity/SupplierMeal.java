/*
 * Persists a meal option offered by a booking engine in the SupplierMeals table. Each meal has a
 * generated id, a code, a display name, an optional uri and a one-to-one link to that engine.
 * Named queries list all meals or find them by code, name or uri, each with one positional
 * parameter. The class is Serializable and maps through its getters.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table (name="SupplierMeals")
@NamedQueries(
{
        // findMealIdFromMealCode and findMealIdFromMealName return whole SupplierMeal rows, not
        // ids. Code and name are compared exactly, case included.
        @NamedQuery(name = "SupplierMeal.findAll", query = "select o from SupplierMeal o"),
        @NamedQuery(name = "SupplierMeal.findMealIdFromMealCode", query = "select o from SupplierMeal o where o.mealCode = ?1"),
        @NamedQuery(name = "SupplierMeal.findMealIdFromMealName", query = "select o from SupplierMeal o where o.mealName = ?1"),
        @NamedQuery(name = "SupplierMeal.findMealByUri", query = "select o from SupplierMeal o where o.uri = ?1"),
        
})
public class SupplierMeal implements Serializable
{

    private Long mealId = null;
    private String mealCode = null;
    private String mealName = null;
    private BookingEngine bookingEngineId;
    private String uri;

    public SupplierMeal()
    {

    }

    // Assigns every value through the setters and leaves uri null.
    public SupplierMeal(Long mealId, String mealCode, String mealName, BookingEngine bookingEngine)
    {
        this.setMealId(mealId);
        this.setMealCode(mealCode);
        this.setMealName(mealName);
        this.setBookingEngineId(bookingEngine);
    }

    // The identity column assigns the id on insert, so the id is known only after the insert is
    // flushed.
    @Id
    @GeneratedValue(strategy= GenerationType.IDENTITY)

    public Long getMealId()
    {
        return mealId;
    }

    public void setMealId(Long mealId)
    {
        this.mealId = mealId;
    }

    public String getMealCode()
    {
        return mealCode;
    }

    public void setMealCode(String mealCode)
    {
        this.mealCode = mealCode;
    }

    public String getMealName()
    {
        return mealName;
    }

    public void setMealName(String mealName)
    {
        this.mealName = mealName;
    }

    // Cascade ALL ties the engine to the meal, so removing a meal also removes its BookingEngine
    // row. The foreign key is held in the engineID column.
    @javax.persistence.OneToOne(cascade=javax.persistence.CascadeType.ALL, targetEntity = entity.BookingEngine.class)
    @javax.persistence.JoinColumn(name = "engineID")
    public BookingEngine getBookingEngineId()
    {
        return bookingEngineId;
    }

    public void setBookingEngineId(BookingEngine bookingEngine)
    {
        this.bookingEngineId = bookingEngine;
    }

    public String getUri()
    {
        return uri;
    }

    public void setUri(String uri)
    {
        this.uri = uri;
    }
}
