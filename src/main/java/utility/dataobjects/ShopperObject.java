/*
 * Holds a shopper's record on top of what MemberObject already carries: ID and passport numbers, a
 * birth date, creation and update timestamps, two yes/no preference flags, and card, parent card,
 * branch and level values. Each field is read and written only through plain getters and setters,
 * with no checks on the values passed in. The two boolean flags are also exposed as 1/0 Integers
 * through getReceive_email and getReceive_news.
 */
package utility.dataobjects;

import java.sql.Timestamp;

public class ShopperObject extends MemberObject {
    
    /**
     * Every object field starts as null until its setter runs, so callers must expect null from
     * those getters; the two boolean flags start as false.
     */
    private Long shopperID=null;
    private String IDNumber=null;
    private Timestamp birthDate=null;
    private boolean receiveEmail=false;
    private boolean receiveNews=false;
    private Timestamp created=null;
    private Timestamp lastUpdated=null;
    private Integer idType=null;
    private String passport=null;

    /**
     * The card, parent card, branch and level values are stored independently of each other; no
     * setter checks them or links them together.
     */
    private String cardNumber=null;          
    private String parentCardNumber=null;    
    private Integer branchID=null;           
    private Integer levelID=null;           


    
    
    public Timestamp getBirthDate() {
        return birthDate;
    }

    public Timestamp getCreated() {
        return created;
    }

    public String getIDNumber() {
        return IDNumber;
    }

    public Integer getIdType() {
        return idType;
    }

    public Timestamp getLastUpdated() {
        return lastUpdated;
    }

    public String getPassport() {
        return passport;
    }

    public boolean isReceiveEmail() {
        return receiveEmail;
    }

    public boolean isReceiveNews() {
        return receiveNews;
    }

    public Long getShopperID() {
        return shopperID;
    }

    public void setBirthDate(Timestamp timestamp) {
        birthDate = timestamp;
    }

    public void setCreated(Timestamp timestamp) {
        created = timestamp;
    }

    public void setIDNumber(String string) {
        IDNumber = string;
    }

    public void setIdType(Integer integer) {
        idType = integer;
    }

    public void setLastUpdated(Timestamp timestamp) {
        lastUpdated = timestamp;
    }

    public void setPassport(String string) {
        passport = string;
    }

    public void setReceiveEmail(boolean b) {
        receiveEmail = b;
    }

    public void setReceiveNews(boolean b) {
        receiveNews = b;
    }

    public void setShopperID(Long long1) {
        shopperID = long1;
    }
    
    /**
     * Gives the receiveEmail flag as an Integer instead of a boolean: 1 when true and 0 when
     * false. For example, after setReceiveEmail(true) this returns 1. Each call builds a new
     * Integer object.
     */
    public Integer getReceive_email(){
        return (receiveEmail) ? new Integer(1) : new Integer(0);
    }


    /**
     * Uses the same 1/0 mapping as getReceive_email, but reads the receiveNews flag; in a new
     * object it returns 0.
     */
    public Integer getReceive_news(){
        return (receiveNews) ? new Integer(1) : new Integer(0);
    }


   


    /**
     * @return Returns the cardNumber.
     */
    public String getCardNumber() {
        return cardNumber;
    }
    /**
     * @param cardNumber The cardNumber to set.
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
    /**
     * @return Returns the parentCardNumber.
     */
    public String getParentCardNumber() {
        return parentCardNumber;
    }
    /**
     * @param parentCardNumber The parentCardNumber to set.
     */
    public void setParentCardNumber(String parentCardNumber) {
        this.parentCardNumber = parentCardNumber;
    }

    /**
     * @return Returns the branchID.
     */
    public Integer getBranchID() {
        return branchID;
    }


    /**
     * @return Returns the levelID.
     */
    public Integer getLevelID() {
        return levelID;
    }


    /**
     * @param branchID The branchID to set.
     */
    public void setBranchID(Integer branchID) {
        this.branchID = branchID;
    }


    /**
     * @param levelID The levelID to set.
     */
    public void setLevelID(Integer levelID) {
        this.levelID = levelID;
    }
}
