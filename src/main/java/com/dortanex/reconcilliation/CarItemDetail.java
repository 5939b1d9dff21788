/*
 * Detail for a car rental line. It adds a rental agreement number after the description and
 * supplier it inherits from StatementItemDetail.
 */
package com.dortanex.reconcilliation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CarItemDetail", propOrder = {"rentalAgreementNumber"})
public class CarItemDetail extends StatementItemDetail {

    // Optional. When null, the element is left out, and it follows the inherited elements in the
    // XML.
    protected String rentalAgreementNumber;

    public String getRentalAgreementNumber() {
        return rentalAgreementNumber;
    }

    public void setRentalAgreementNumber(String value) {
        this.rentalAgreementNumber = value;
    }
}
