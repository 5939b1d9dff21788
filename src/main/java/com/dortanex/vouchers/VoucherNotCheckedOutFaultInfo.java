package com.dortanex.vouchers;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 *         Exception info thrown when a voucher is checked in for a customer that
 *                 was not checked out.
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VoucherNotCheckedOutFaultInfo", propOrder = {
    "voucherOwner",
    "voucherNumber"
})
public class VoucherNotCheckedOutFaultInfo {

    // A no-arg constructor is required so JAXB can instantiate the bean before filling its fields.
    public VoucherNotCheckedOutFaultInfo(){/*Do Nothing but be him or her*/}

    // Records the owner and voucher number of the rejected check-in.
    public VoucherNotCheckedOutFaultInfo(String voucherOwner,String voucherNumber){
        this.voucherOwner=voucherOwner;
        this.voucherNumber=voucherNumber;
    }

    // Both values are XML attributes. The owner is typed anyURI, and the number is plain text.
    @XmlAttribute
    @XmlSchemaType(name = "anyURI")
    private String voucherOwner;
    @XmlAttribute
    private String voucherNumber;


    /**
     *
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public final String getVoucherNumber() {
        return voucherNumber;
    }

    /**
     * Sets the value of the voucherNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public final void setVoucherNumber(String value) {
        this.voucherNumber = value;
    }

    /**
     * Gets the value of the voucherOwner property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public final String getVoucherOwner() {
        return voucherOwner;
    }

    /**
     * Sets the value of the voucherOwner property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public final void setVoucherOwner(String value) {
        this.voucherOwner = value;
    }


}
