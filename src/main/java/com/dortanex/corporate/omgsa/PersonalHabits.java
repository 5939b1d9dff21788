/*
 * Records one optional habit: whether the traveller smokes.
 */
package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonalHabits", propOrder = {
    "isSmoker"
})
public class PersonalHabits {

    // The boxed Boolean has three states: null omits the element, while true and false are written
    // out.
    protected Boolean isSmoker;

    // Returns null when the flag was never set or was absent in the XML, so unboxing it to boolean
    // would throw NullPointerException.
    public Boolean isIsSmoker() {
        return isSmoker;
    }

    public void setIsSmoker(Boolean value) {
        this.isSmoker = value;
    }

}
