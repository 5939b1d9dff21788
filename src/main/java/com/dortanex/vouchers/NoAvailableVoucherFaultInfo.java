/*
 * JAXB fault detail for NoAvailableVoucherException, naming the company as a URI attribute and the
 * voucher type as an element.
 */
package com.dortanex.vouchers;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 *         Exception info thrown when no voucher is available for the requested
 *                 type and company.
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NoAvailableVoucherFaultInfo", propOrder = {
    "company",
    "voucherType"
})
public class NoAvailableVoucherFaultInfo {
    
    
    // JAXB needs a no-argument constructor to create the object when unmarshalling a fault.
    public NoAvailableVoucherFaultInfo(){/*Do Nothing but be him or her*/}

    // Used when raising the fault; both values go straight into the fields without checks, so
    // either may be null.
    public NoAvailableVoucherFaultInfo(String company,VoucherType voucherType){
       this.company=company;
       this.voucherType=voucherType;
    }



    @XmlAttribute
@XmlSchemaType(name = "anyURI")
private String company;

@XmlElement
private VoucherType voucherType;

public final String getCompany() {
    return company;
}

public final void setCompany(String value) {
    this.company = value;
}

public final VoucherType getVoucherType() {
    return voucherType;
}

public final void setVoucherType(VoucherType value) {
    this.voucherType = value;
}

}
