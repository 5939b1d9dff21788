/*
 * Abstract step in an approval history that records when it happened and which entity took part.
 * Approval and RequestForApproval extend it without adding fields, so the concrete class alone
 * tells which kind of step it is.
 */
package com.dortanex.transit._2008a.corporate;

import com.dortanex.transit._2008a.Entity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Something that happened on the way to approving a corporate travel request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApprovalAction", propOrder = {"dateTime", "entity"})
@XmlSeeAlso({Approval.class, RequestForApproval.class})
public abstract class ApprovalAction {

    // XMLGregorianCalendar keeps the schema date-time form, including an optional time zone.
    protected XMLGregorianCalendar dateTime;
    protected Entity entity;

    public XMLGregorianCalendar getDateTime() {
        return dateTime;
    }

    public void setDateTime(XMLGregorianCalendar value) {
        this.dateTime = value;
    }

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity value) {
        this.entity = value;
    }

}
