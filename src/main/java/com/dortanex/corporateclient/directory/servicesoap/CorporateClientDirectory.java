/*
 * Declares the SOAP contract of the corporate client directory, with one operation that takes a
 * list of uris and returns client information entries. Bare parameter style makes each element the
 * entire message body.
 */
package com.dortanex.corporateclient.directory.servicesoap;

import com.dortanex.corporateclient.directory.CorporateClientInformationRequest;
import com.dortanex.corporateclient.directory.CorporateClientInformationResponse;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = "http://dortanex.com/corporateclient/directory/servicesoap", name = "CorporateClientDirectory")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface CorporateClientDirectory {

    /**
     * The request and response elements belong to the directory data namespace, not to this
     * service's own namespace.
     */
    @WebMethod(action = "http://dortanex.com/corporateclient/directory/servicesoap/retrieveCorporateClientInformation")
    @WebResult(name = "corporateClientInformationResponse", targetNamespace = "http://dortanex.com/corporateclient/directory", partName = "corporateClientInformationResponse")
    public CorporateClientInformationResponse retrieveCorporateClientInformation(
        @WebParam(partName = "corporateClientInformationRequest", name = "corporateClientInformationRequest", targetNamespace = "http://dortanex.com/corporateclient/directory")
        CorporateClientInformationRequest corporateClientInformationRequest
    );
}
