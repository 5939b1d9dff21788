package com.dortanex.transit._2008a.suppliermanager.service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GroupBookingInstructionsResponse complex type. <p> <p>The following schema fragment specifies the expected
 * content contained within this class.
 * <pre>
 * &lt;complexType name="GroupBookingInstructionsResponse"> <sequence> <element name="group" type="{http://dortanex.com/transIT/2008A/supplierManager/service}GroupedBookingInstruction" maxOccurs="unbounded"/> </sequence> </complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GroupBookingInstructionsResponse", propOrder = {"group"})
public class GroupBookingInstructionsResponse {

    // Required by the schema, with at least one group. Unmarshalling XML that has no group element
    // leaves this field null, so read it through getGroup.
    @XmlElement(required = true)
    protected List<GroupedBookingInstruction> group;

    /**
     * Gets the value of the group property. <p> <p> This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the group property. <p> <p> For example, to add a new item, do as follows: <pre> getGroup().add(newItem); </pre>
     * <p> <p> <p> Objects of the following type(s) are allowed in the list {@link GroupedBookingInstruction }
     */
    public List<GroupedBookingInstruction> getGroup() {
        // Created lazily so the getter never returns null. An empty list marshals as no group
        // elements.
        if (group == null) {
            group = new ArrayList<GroupedBookingInstruction>();
        }
        return this.group;
    }

}
