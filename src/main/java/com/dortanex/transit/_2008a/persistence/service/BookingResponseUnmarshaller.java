/*
 * Helpers that read values out of booking response model objects. They count Person participants
 * by age group, turn a time frame's commence and complete points and an invoice's settle-by date
 * into GregorianCalendar values, read the locale of a location's first locator, and add up the
 * fixed costs in a cost component list. The methods share no state and can be called in any order.
 */
package com.dortanex.transit._2008a.persistence.service;

import com.dortanex.transit._2008a.Entity;
import com.dortanex.transit._2008a.Location;
import com.dortanex.transit._2008a.Locator;
import com.dortanex.transit._2008a.booking.Invoice;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.location.NamedAddress;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.CostComponent;
import com.dortanex.transit._2008a.payment.FixedCost;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;

import java.math.BigDecimal;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;

public class BookingResponseUnmarshaller {

    Logger logger = Logger.getLogger(BookingResponseUnmarshaller.class);

    /**
     * Counts only Person entries, keyed by their age group's toString. Non-Person entities and
     * persons with a null or empty age group are skipped. For example, persons with age groups A,
     * A and B plus one non-Person give {A=2, B=1}. An empty list gives an empty map.
     */
    public HashMap<String, Integer> getNumberOfEntitiesPerAgeGroup(List<Entity> participantsList) {

        HashMap<String, Integer> numberOfEntitiesMap = new HashMap<String, Integer>();

        try {
            for (Entity entity : participantsList) {
                if (entity instanceof Person) {
                    String ageGroup = ((Person) entity).getAgeGroup() == null ? null
                            : ((Person) entity).getAgeGroup().toString();

                    if (ageGroup == null || ageGroup.equals("")) {
                        continue;
                    } else {
                        if (numberOfEntitiesMap.containsKey(ageGroup)) {
                            Integer numberOfEntities = numberOfEntitiesMap.get(ageGroup);
                            // The Integer from the map is incremented and stored back, so the
                            // count grows by one for each repeat of the age group.
                            numberOfEntitiesMap.put(ageGroup, numberOfEntities += 1);
                        } else {
                            numberOfEntitiesMap.put(ageGroup, 1);
                        }

                    }

                }
            }

            return numberOfEntitiesMap;

        } catch (Exception e) {
            // Any exception, such as a null list, is printed and then ends in an empty map, never
            // in partial counts.
            e.printStackTrace();
        }

        return new HashMap<String, Integer>();
    }

    /**
     * Obtain the completion time as a greagorian calendar object
     * @return
     */
    public GregorianCalendar getCompletionTime(BoundedTimeFrame boundedTime) {

        // Both time getters require the bounded frame's end point to be a DateTimePoint. Any other
        // subtype throws ClassCastException.
        DateTimePoint dtpCompletion = (DateTimePoint) boundedTime.getComplete();
        return dtpCompletion.getDateTime().toGregorianCalendar();
    }
    
    public GregorianCalendar getCommenceTime(BoundedTimeFrame boundedTime) {

        DateTimePoint dtpCommence = (DateTimePoint) boundedTime.getCommence();
        return dtpCommence.getDateTime().toGregorianCalendar();
    }
    
    /**
     * Retrieve if available, the settle by data on the invoice. If none is found null is returned
     * @param invoice
     * @return
     */
    public GregorianCalendar getInvoiceSettleByDate(Invoice invoice){
        GregorianCalendar invoiceSettleByDate  = null;
        
        if (invoice != null) {
            if (invoice.getSettleBy() != null) {
                XMLGregorianCalendar settleByDate = invoice.getSettleBy();
                invoiceSettleByDate = settleByDate.toGregorianCalendar();
            }
        }
        
        return invoiceSettleByDate;
    }
    
    public String getLocation(Location from){
        // Only the first locator is examined. An empty or null locator list, or a first locator
        // that is not a NamedAddress, gives an empty string.
        String location = "";
        // Check the from detail
        List<Locator> fromLocatorList = from.getLocator();
        if (fromLocatorList != null) {
            if(fromLocatorList.size() > 0){
                Locator locator = fromLocatorList.get(0);
                if (locator instanceof NamedAddress) {
                    NamedAddress namedAddress = (NamedAddress) locator;
                    location = namedAddress.getLocale();
                }
            }
        }
        
        return location; 
    }
    
   /**
    * Adds the cost amounts of the FixedCost components and ignores every other component type. For
    * example, fixed costs of 100.00 and 25.50 give 125.50. An empty list gives BigDecimal.ZERO.
    */
   public BigDecimal getCostComponentTotalAmount(List<CostComponent> costComponentList){
       BigDecimal totalAmount = BigDecimal.ZERO;
       
       for (CostComponent costComponent : costComponentList) {
           if(costComponent instanceof FixedCost){
               FixedCost fixedCost = (FixedCost) costComponent;
               if(fixedCost == null ){
                   continue;
               }
               Cost cost = fixedCost.getCost();
               totalAmount = totalAmount.add(cost.getAmount());
           }
           
       }
       
       return totalAmount;
   }

}
