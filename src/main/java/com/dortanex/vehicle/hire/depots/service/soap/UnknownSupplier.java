/*
 * Checked exception that the JAX-WS runtime maps to and from the unknownSupplier SOAP fault,
 * carrying the empty fault bean of the same name from the service package as its detail.
 */
package com.dortanex.vehicle.hire.depots.service.soap;

import javax.xml.ws.WebFault;

@WebFault(name = "unknownSupplier", targetNamespace = "http://dortanex.com/vehicle/hire/depots/service")
public class UnknownSupplier
    extends Exception
{

    /**
     * Fully qualified because this exception shares its simple name with the fault bean.
     */
    private com.dortanex.vehicle.hire.depots.service.UnknownSupplier faultInfo;

    public UnknownSupplier(String message, com.dortanex.vehicle.hire.depots.service.UnknownSupplier faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public UnknownSupplier(String message, com.dortanex.vehicle.hire.depots.service.UnknownSupplier faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.vehicle.hire.depots.service.UnknownSupplier getFaultInfo() {
        return faultInfo;
    }

}
