/*
 * Declares the JAX-WS endpoint interface for looking up supplier codes, either for a list of
 * depots or for a location. The bare parameter style means each operation takes the request
 * element itself as its single message part and returns the response element itself, with no
 * wrapper element around either. Both operations can fail with the UnknownSupplier fault.
 */
package com.dortanex.vehicle.hire.depots.service.soap;

import com.dortanex.vehicle.hire.depots.GetSupplierCodesForLocationRequest;
import com.dortanex.vehicle.hire.depots.GetSupplierCodesForLocationResponse;
import com.dortanex.vehicle.hire.depots.GetSupplierCodesForVehicleHireDepotsRequest;
import com.dortanex.vehicle.hire.depots.GetSupplierCodesForVehicleHireDepotsResponse;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = "http://dortanex.com/vehicle/hire/depots/service/soap", name = "VehicleHireDepots")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface VehicleHireDepots {

    /**
     * The request and response elements are named in the depots namespace, matching the
     * package-level schema of the bound classes, while the operation itself sits in this
     * interface's namespace.
     */
    @WebMethod(action = "http://dortanex.com/vehicle/hire/depots/service/soap/getSupplierCodesForVehicleHireDepots")
    @WebResult(name = "getSupplierCodesForVehicleHireDepotsResponse", targetNamespace = "http://dortanex.com/vehicle/hire/depots", partName = "getSupplierCodesForVehicleHireDepotsResponse")
    public GetSupplierCodesForVehicleHireDepotsResponse getSupplierCodesForVehicleHireDepots(
        @WebParam(partName = "getSupplierCodesForVehicleHireDepotsRequest", name = "getSupplierCodesForVehicleHireDepotsRequest", targetNamespace = "http://dortanex.com/vehicle/hire/depots")
        GetSupplierCodesForVehicleHireDepotsRequest getSupplierCodesForVehicleHireDepotsRequest
    ) throws UnknownSupplier;

    /**
     * Same pattern as the depot lookup; here the request carries an optional service provider URI
     * alongside the supplier and the location.
     */
    @WebMethod(action = "http://dortanex.com/vehicle/hire/depots/service/soap/getSupplierCodesForLocation")
    @WebResult(name = "getSupplierCodesForLocationResponse", targetNamespace = "http://dortanex.com/vehicle/hire/depots", partName = "getSupplierCodesForLocationResponse")
    public GetSupplierCodesForLocationResponse getSupplierCodesForLocation(
        @WebParam(partName = "getSupplierCodesForLocationRequest", name = "getSupplierCodesForLocationRequest", targetNamespace = "http://dortanex.com/vehicle/hire/depots")
        GetSupplierCodesForLocationRequest getSupplierCodesForLocationRequest
    ) throws UnknownSupplier;
}
