/*
 * SOAP port interface for border classification, with a single operation, crossBorder, that takes
 * a service and answers whether it is domestic or international.
 */
package com.dortanex.border.classification.service.soap;

import com.dortanex.border.classification.CrossBorderRequest;
import com.dortanex.border.classification.CrossBorderResponse;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = "http://dortanex.com/border/classification/service/soap", name = "BorderClassification")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface BorderClassification {

    /**
     * BARE parameter style sends crossBorderRequest itself as the body part and returns
     * crossBorderResponse directly, with no operation wrapper element around either.
     */
    @WebMethod(action = "http://dortanex.com/border/classification/service/soap/crossBorder")
    @WebResult(name = "crossBorderResponse", targetNamespace = "http://dortanex.com/border/classification", partName = "crossBorderResponse")
    public CrossBorderResponse crossBorder(
        @WebParam(partName = "crossBorderRequest", name = "crossBorderRequest", targetNamespace = "http://dortanex.com/border/classification")
        CrossBorderRequest crossBorderRequest
    ) throws InsufficientInformation;
}
