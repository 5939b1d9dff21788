/*
 * Root request wrapper for the wmPNRRead operation. The JAX-WS runtime places the port method's
 * OTA_ReadRQ argument inside this element, as the port's RequestWrapper annotation directs.
 */
package com.dornefen.wspnrread;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"otaReadRQ"})
@XmlRootElement(name = "wmPNRRead")
public class WmPNRRead {

    @XmlElement(name = "OTA_ReadRQ")
    protected OTAReadRQ otaReadRQ;

    public OTAReadRQ getOTAReadRQ() {
        return otaReadRQ;
    }

    public void setOTAReadRQ(OTAReadRQ value) {
        this.otaReadRQ = value;
    }
}
