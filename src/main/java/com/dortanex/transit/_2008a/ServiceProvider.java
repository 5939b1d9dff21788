/*
 * Entity subclass for a provider, adding name, description, an optional parent provider and
 * industry identifiers to the inherited URI, contacts and metadata.
 */
package com.dortanex.transit._2008a;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type ServiceProvider.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceProvider", propOrder = {"name", "description", "partOf", "industryIdentifier"})
public class ServiceProvider extends Entity {

    protected String name;
    protected String description;
    // Points to another ServiceProvider, letting providers nest; null means no parent is recorded.
    protected ServiceProvider partOf;
    protected List<IndustryIdentifier> industryIdentifier;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public ServiceProvider getPartOf() {
        return partOf;
    }

    public void setPartOf(ServiceProvider value) {
        this.partOf = value;
    }

    // Created on first access like the inherited lists; these identify the provider itself, for
    // example an airline's code under an industry scheme.
    public List<IndustryIdentifier> getIndustryIdentifier() {
        if (industryIdentifier == null) {
            industryIdentifier = new ArrayList<IndustryIdentifier>();
        }
        return this.industryIdentifier;
    }

}
