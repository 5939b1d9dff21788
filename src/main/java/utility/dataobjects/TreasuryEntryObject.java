/*
 * Carries one treasury movement: a source and a target account id, a BigDecimal amount and an
 * Integer debitcredit value. All four are null until set.
 */
package utility.dataobjects;

import java.math.BigDecimal;

public class TreasuryEntryObject {

    private Long fromAccount=null;
    private Long toAccount=null;
    /**
     * Kept as a BigDecimal, so the scale and precision are exactly those of the value passed in.
     */
    private BigDecimal amount=null;
    /**
     * Stored as given, with no check on which values are allowed.
     */
    private Integer debitcredit=null;

    public static String OWES="owes";
    public static String ISOWED="isowed";
    public static String PAID="paid";
    
    
    
    public BigDecimal getAmount() {
        return amount;
    }

    public Long getFromAccount() {
        return fromAccount;
    }

    public Long getToAccount() {
        return toAccount;
    }

    public void setAmount(BigDecimal bigDecimal) {
        amount = bigDecimal;
    }

    public void setFromAccount(Long long1) {
        fromAccount = long1;
    }

    public void setToAccount(Long long1) {
        toAccount = long1;
    }




    /**
     * @return Returns the debitcredit.
     */
    public Integer getDebitcredit() {
        return debitcredit;
    }


    /**
     * @param debitcredit The debitcredit to set.
     */
    public void setDebitcredit(Integer debitcredit) {
        this.debitcredit = debitcredit;
    }

}
