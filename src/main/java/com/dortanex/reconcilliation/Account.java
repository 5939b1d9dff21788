/*
 * Binds the Account element type of the statement schema to a single account number, read from and
 * written to the field directly.
 */
package com.dortanex.reconcilliation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Account", propOrder = {"accountNumber"})
public class Account {

    // The required flag describes the schema. JAXB does not reject a null value here unless schema
    // validation is switched on.
    @XmlElement(required = true)
    protected String accountNumber;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String value) {
        this.accountNumber = value;
    }
}
