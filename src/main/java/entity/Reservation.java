/*
 * Persistent reservation linking a trip, a travel agent, a creation time and reconciliation and
 * grouping values to a BookingEngine and a PaymentStatus through one-to-one joins. JPA uses
 * property access because @Id is on a getter, so the property names follow the getters, e.g.
 * getTrip_id gives the property trip_id used in the queries. The two named queries fetch
 * reservations by their own id or by trip. The key comes from a sequence, and the linked entities
 * are only refreshed along with the reservation, never persisted or removed with it.
 */
package entity;

import java.sql.Timestamp;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

@Entity(name = "Reservation")
@NamedQueries( 
{ 
   // findByReservationId returns at most one row because reservationId is the primary key;
   // findReservationsByTrip may return several reservations for the same trip_id.
   @NamedQuery(name = "Reservation.findByReservationId", query = "select r from Reservation as r where r.reservationId = ?1"),
   @NamedQuery(name = "Reservation.findReservationsByTrip", query = "select object(o) from Reservation o where o.trip_id = ?1")
   })
public class Reservation 
{

   private Long reservationId;
   private BookingEngine bookingEngine;
   private Long trip_id;
   private Long trav_agent_id;
   private java.sql.Timestamp created;
   private PaymentStatus paymentStatus;
   private Long travResId;
   private Integer reconcileFlag;
   private Long groupID;
   private Integer tableId;

   public Reservation()
   {

   }

   // Goes through the setters, so any logic added to a setter also applies here; travResId,
   // groupID, tableId and paymentStatus stay null.
   public Reservation(Long reservationId, Long tripId, Long travAgentId, Timestamp created, Integer reconcileFlag, BookingEngine bookingEngine)
   {
      setReservationId(reservationId);
      setTrip_id(tripId);
      setTrav_agent_id(travAgentId);
      setCreated(created);
      setReconcileFlag(reconcileFlag);
      setBookingEngine(bookingEngine);
   }

   @Basic
   public Long getTrip_id()
   {
      return this.trip_id;
   }

   public void setTrip_id(Long trip_id)
   {
      this.trip_id = trip_id;
   }
   
   @Basic
   public Long getTrav_agent_id()
   {
      return this.trav_agent_id;
   }
   
   public void setTrav_agent_id(Long trav_agent_id)
   {
      this.trav_agent_id = trav_agent_id;
   }

   @Basic
   public Timestamp getCreated()
   {
      return this.created;
   }

   public void setCreated(Timestamp created)
   {
      this.created = created;
   }
   
   @Basic
   public Integer getTableId()
   {
      return this.tableId;
   }
   
   public void setTableId(Integer tableID)
   {
      this.tableId=tableID;
   }

   @Basic
   public Integer getReconcileFlag()
   {
      return this.reconcileFlag;
   }
   
   public void setReconcileFlag(Integer reconcileFlag)
   {
      this.reconcileFlag = reconcileFlag;
   }
   
   
   @Basic
   public Long getGroupID()
   {
      return this.groupID;
   }
   
   public void setGroupID(Long groupID)
   {
      this.groupID=groupID;
   }
   
   // allocationSize=1 means each persisted reservation takes one value from reservation_ids, and
   // an id set before persist is replaced by the generated one.
   @Id
   @SequenceGenerator(name="reservation_sequence", sequenceName="reservation_ids", allocationSize = 1)
   @GeneratedValue(strategy = GenerationType.SEQUENCE, generator="reservation_sequence")
   public Long getReservationId()
   {
      return this.reservationId;
   }

   public void setReservationId(Long reservationId)
   {
      this.reservationId = reservationId;
   }
   @Basic
   public Long getTravResId() {
       return travResId;
   }

   public void setTravResId(Long travResId) {
       this.travResId = travResId;
   }

   // Only REFRESH cascades, so persisting or removing the reservation leaves the BookingEngine row
   // alone; the engine must already exist to be referenced through the bookingEngineId column.
   @OneToOne(cascade = CascadeType.REFRESH, targetEntity = BookingEngine.class)
   @JoinColumn(name = "bookingEngineId")
   public BookingEngine getBookingEngine()
   {
      return this.bookingEngine;
   }

   public void setBookingEngine(BookingEngine bookingEngine)
   {
      this.bookingEngine = bookingEngine;
   }
   
   
   // Same cascade rule as bookingEngine: refreshing reloads the linked PaymentStatus, and persist
   // and remove do not reach it.
   @OneToOne(cascade=CascadeType.REFRESH,targetEntity=PaymentStatus.class)
   @JoinColumn(name="paymentStatus")
   public PaymentStatus getPaymentStatus()
   {
      return paymentStatus;
   }
   
   public void setPaymentStatus(PaymentStatus paymentStatus)
   {
      this.paymentStatus = paymentStatus;
   }
}
