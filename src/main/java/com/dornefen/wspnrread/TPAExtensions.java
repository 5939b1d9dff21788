/*
 * Extension wrapper inside the point of sale whose only content is the optional Provider element.
 * A null provider still produces an empty TPA_Extensions element.
 */
package com.dornefen.wspnrread;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TPAExtensions", propOrder = {"provider"})
public class TPAExtensions {

    @XmlElement(name = "Provider")
    protected Provider provider;

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider value) {
        this.provider = value;
    }
}
