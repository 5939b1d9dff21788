package com.dortanex.vouchers;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 *         Exception info thrown when a voucher is checked in with a number for an
 *                 order that does not exist.
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VoucherDoesNotExistFaultInfo", propOrder = {
    "voucherOwner",
    "voucherNumber"
})
public class VoucherDoesNotExistFaultInfo {

    // A no-arg constructor is required so JAXB can instantiate the bean before filling its fields.
    public VoucherDoesNotExistFaultInfo(){/*Do Nothing but be him or her*/}

    // Records the owner and voucher number named by the failed check-in.
    public VoucherDoesNotExistFaultInfo(String voucherOwner,String voucherNumber){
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
