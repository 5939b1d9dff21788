/*
 * XML enum of voucher kinds; mapToString gives ExternalSpeedLine as "Speedline" and leaves
 * InternalReady unchanged.
 */
package com.dortanex.vouchers;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum VoucherType {

    ExternalSpeedLine, InternalReady;

    public String mapToString() {
        if (this == ExternalSpeedLine) {
            return "Speedline";
        }
        return this.toString();
    }

}
