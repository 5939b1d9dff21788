/*
 * Binds a person's name as three ordered elements: an optional title, then required first and last
 * names.
 */
package com.dortanex.corporate.integration.traveller;

import com.dortanex.transit._2008a.entities.NamePrefix;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonName", propOrder = {"title", "first", "last"})
public class PersonName {

    // Not marked required, so the title element may be absent and the field stays null.
    protected NamePrefix title;
    // Marked required in the schema; a null value still marshals without any check here.
    @XmlElement(required = true)
    protected String first;
    @XmlElement(required = true)
    protected String last;

    public NamePrefix getTitle() {
        return title;
    }

    public void setTitle(NamePrefix value) {
        this.title = value;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String value) {
        this.first = value;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String value) {
        this.last = value;
    }
}
