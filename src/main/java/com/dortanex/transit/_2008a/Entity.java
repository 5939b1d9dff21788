/*
 * Abstract JAXB base for participants, identified by a URI string, with lists of communication
 * channels and embedded metadata statements; XmlSeeAlso registers the service-provider and
 * personal-attribute subclasses so JAXB can bind them wherever an Entity is expected.
 */
package com.dortanex.transit._2008a;

import com.dortanex.transit._2008a.contact.CommunicationChannel;
import com.dortanex.transit._2008a.entities.EntityWithPersonalAttributes;
import com.dortanex.transit._2012a.metadata.EmbeddedAtomicStatement;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * A participant of the TransIT model, a person or an organisation, named by its URI.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Entity", propOrder = {"uri", "contact", "meta"})
@XmlSeeAlso({ServiceProvider.class, EntityWithPersonalAttributes.class})
public abstract class Entity {

    protected String uri;
    protected List<CommunicationChannel> contact;
    // Its element type comes from the _2012a metadata package, so this type depends on that
    // package.
    protected List<EmbeddedAtomicStatement> meta;

    public String getUri() {
        return uri;
    }

    public void setUri(String value) {
        this.uri = value;
    }

    // Creates the list on first call so it is never null; there is no setter, so channels are
    // added or removed through the returned live list.
    public List<CommunicationChannel> getContact() {
        if (contact == null) {
            contact = new ArrayList<CommunicationChannel>();
        }
        return this.contact;
    }

    public List<EmbeddedAtomicStatement> getMeta() {
        if (meta == null) {
            meta = new ArrayList<EmbeddedAtomicStatement>();
        }
        return this.meta;
    }

}
