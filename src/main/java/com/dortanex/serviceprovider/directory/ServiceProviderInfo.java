/*
 * One service provider's directory entry: its identifier, name, description, contact channels,
 * location, ratings and the provider it belongs to, in that element order. Only serviceProvider is
 * required. Each list is created on first access and is changed through its getter, since neither
 * list has a setter.
 */
package com.dortanex.serviceprovider.directory;

import com.dortanex.transit._2008a.Location;
import com.dortanex.transit._2008a.Rating;
import com.dortanex.transit._2008a.contact.CommunicationChannel;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceProviderInfo", propOrder = {"serviceProvider", "name", "description", "contact", "location", "rating", "partOf"})
public class ServiceProviderInfo {

    // The only required element. Every other element may be absent.
    @XmlElement(required = true)
    protected String serviceProvider;
    protected String name;
    protected String description;
    // Repeated element with any number of channels, kept in document order. The list stays null
    // until getContact first runs.
    protected List<CommunicationChannel> contact;
    protected Location location;
    protected List<Rating> rating;
    // Optional plain string, written last in the element order.
    protected String partOf;

    public String getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(String value) {
        this.serviceProvider = value;
    }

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

    // Returns the backing list, never null. Adding to it adds contact elements when the entry is
    // marshalled.
    public List<CommunicationChannel> getContact() {
        if (contact == null) {
            contact = new ArrayList<CommunicationChannel>();
        }
        return this.contact;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location value) {
        this.location = value;
    }

    // Same lazy creation as getContact. An entry with no ratings gives an empty list.
    public List<Rating> getRating() {
        if (rating == null) {
            rating = new ArrayList<Rating>();
        }
        return this.rating;
    }

    public String getPartOf() {
        return partOf;
    }

    public void setPartOf(String value) {
        this.partOf = value;
    }
}
