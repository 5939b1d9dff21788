/*
 * Links one participant entity to the confirmation number issued for that participant, so a
 * service can record a number per traveller beside the provider's own.
 */
package com.dortanex.transit._2008a;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type ParticipantConfirmation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParticipantConfirmation", propOrder = {"participant", "confirmationNumber"})
public class ParticipantConfirmation {

    // Typed as the abstract Entity, so it holds any Entity subclass JAXB knows, chosen from the
    // XML type.
    protected Entity participant;
    protected String confirmationNumber;

    public Entity getParticipant() {
        return participant;
    }

    public void setParticipant(Entity value) {
        this.participant = value;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String value) {
        this.confirmationNumber = value;
    }

}
