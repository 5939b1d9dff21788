/*
 * Wraps an array of ContactObject candidates, together with a selected contact id and a fare, and
 * resolves that id back to one ContactObject. getContactObject scans the array for the entry whose
 * contact id, as text, equals contactId. The description methods hand the label text to
 * ContactObject. The static getContactTravellerOptions turns any such array into LabelValueBean
 * entries, with the description as label and the contact id as value. The array may be null at
 * construction; lookups then return null until setContactTravellerList supplies one.
 */
package utility.dataobjects;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.apache.struts.util.LabelValueBean;

/**
 * This is a view object for a traveller (i.e. a Contact)
 */
public class Traveller {

    private static Logger logger = Logger.getLogger(Traveller.class);

        
    /**
     * Holds the selected contact's id as text; getContactObject compares it with each entry's
     * getContact_id().toString().
     */
    private String contactId;
    private BigDecimal fare;
    private ContactObject[] contactTravellerList;

    

    /**
     * A null array is accepted and only logged as a warning. Lookups return null until
     * setContactTravellerList supplies an array.
     */
    public Traveller(ContactObject[] contactTravellerList){
        if(contactTravellerList==null){
            logger.warn("Contact list is NULL, must be set before trying to retrieve ContactObject");
        }
        this.contactTravellerList=contactTravellerList;
    }


    /**
     * Returns the contactId.
     * @return String
     */
    public String getContactId() {
        return contactId;
    }

    /**
     * Sets the contactId.
     * @param contactId The contactId to set
     */
    public void setContactId(String contactId) {
        this.contactId = contactId;
    }


    /**
     * Does a linear scan and returns the first entry whose contact id, converted with toString,
     * equals contactId. For example, contactId "42" matches an entry whose getContact_id() gives
     * 42. The result is null when nothing matches or contactId is null, because equals(null) is
     * false.
     */
    public ContactObject getContactObject(){
        ContactObject cObj=null;
        if(contactTravellerList==null){
            logger.warn("Contact list is NULL, unable to retrieve ContactObject");
            return null;
        }
        for (int i=0;i<contactTravellerList.length;i++){
            // Every entry and its contact id must be non-null here, since toString is called on
            // each one before the comparison.
            if(contactTravellerList[i].getContact_id().toString().equals(contactId)){
                cObj = contactTravellerList[i];
                break;
            }
        }
        return cObj;
    }

    /**
     * Describes the entry that the current contactId resolves to. When no entry matches, a null
     * ContactObject is passed on to ContactObject's description method.
     */
    public String getContactObjectDescription(){
        ContactObject cObj = getContactObject();
        return getContactObjectDescription(cObj);
    }

    
    /**
     * Returns the fare.
     * @return BigDecimal
     */
    public BigDecimal getFare() {
        return fare;
    }

    /**
     * Sets the fare.
     * @param fare The fare to set
     */
    public void setFare(BigDecimal fare) {
        this.fare = fare;
    }




    /**
     * This static helper is shared by the instance method and getContactTravellerOptions, so both
     * produce the same label text.
     */
    static public String getContactObjectDescription(ContactObject cObj){
        return ContactObject.getContactObjectDescription(cObj);
    }
    

    /**
     * Returns an empty list, never null, when the array is null. If an exception is thrown while
     * building entries, for example on a null entry, it is logged and the entries built so far are
     * returned.
     */
    static public ArrayList getContactTravellerOptions(ContactObject[] contactTravellerList){
        ArrayList contactTravellerOptions = new ArrayList();
        try {
            // If Contact Traveller List is null here -> ERROR
            if(contactTravellerList==null){
                logger.warn("Contact Traveller List should be set before calling this method");
                return contactTravellerOptions;
            }
            if(logger.isDebugEnabled()){
                logger.debug("Setup Contact Traveller ="+contactTravellerList.length);
            }
            contactTravellerOptions=new ArrayList();
            for(int i=0;i<contactTravellerList.length;i++){
                ContactObject cObj = contactTravellerList[i];
                logger.debug("#QZ - Contact ("+i+") = "+cObj);
                String desc=getContactObjectDescription(cObj);
                // The value is the contact id as text, the same string form that getContactObject
                // matches against contactId, so a value chosen from these options can be passed to
                // setContactId.
                LabelValueBean val=new LabelValueBean(desc,cObj.getContact_id().toString());
                contactTravellerOptions.add(val);
            }
        }
        catch (Exception e){
            logger.error("Contact Travellers Error",e);
        }
        return contactTravellerOptions;

    }





    /**
     * Returns the contactTravellerList.
     * @return ContactObject[]
     */
    public ContactObject[] getContactTravellerList() {
        return contactTravellerList;
    }

    /**
     * Sets the contactTravellerList.
     * @param contactTravellerList The contactTravellerList to set
     */
    public void setContactTravellerList(ContactObject[] contactTravellerList) {
        // Replaces the array that getContactObject searches. contactId is not reset, so it is then
        // matched against the new entries.
        this.contactTravellerList = contactTravellerList;
    }

}
