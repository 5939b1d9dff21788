/*
 * Declares the SOAP contract of a service-provider directory with two operations: one fetches a
 * provider's information and the other searches providers by name. The parameter style is BARE, so
 * each request element is the whole message body and each response element is the whole reply,
 * with no operation wrapper. The message elements sit in the directory types namespace, and the
 * service has a target namespace of its own, so clients need both.
 */
package com.dortanex.serviceprovider.directory.servicesoap;

import com.dortanex.serviceprovider.directory.SearchServiceProviderByNameRequest;
import com.dortanex.serviceprovider.directory.SearchServiceProviderByNameResponse;
import com.dortanex.serviceprovider.directory.ServiceProviderInformationRequest;
import com.dortanex.serviceprovider.directory.ServiceProviderInformationResponse;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = "http://dortanex.com/serviceprovider/directory/servicesoap", name = "ServiceProviderDirectory")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ServiceProviderDirectory {

    /**
     * The request and response part names equal their element names, so the WSDL message parts and
     * the XML elements read the same.
     */
    @WebMethod(action = "http://dortanex.com/serviceprovider/directory/servicesoap/getServiceProviderInformation")
    @WebResult(name = "serviceProviderInformationResponse", targetNamespace = "http://dortanex.com/serviceprovider/directory", partName = "serviceProviderInformationResponse")
    public ServiceProviderInformationResponse getServiceProviderInformation(
        @WebParam(partName = "serviceProviderInformationRequest", name = "serviceProviderInformationRequest", targetNamespace = "http://dortanex.com/serviceprovider/directory")
        ServiceProviderInformationRequest serviceProviderInformationRequest
    );

    /**
     * Takes the name search as one element and answers with one element. Both are in the types
     * namespace, not in the service's namespace.
     */
    @WebMethod(action = "http://dortanex.com/serviceprovider/directory/servicesoap/searchServiceProviderByName")
    @WebResult(name = "searchServiceProviderByNameResponse", targetNamespace = "http://dortanex.com/serviceprovider/directory", partName = "searchServiceProviderByNameResponse")
    public SearchServiceProviderByNameResponse searchServiceProviderByName(
        @WebParam(partName = "searchServiceProviderByNameRequest", name = "searchServiceProviderByNameRequest", targetNamespace = "http://dortanex.com/serviceprovider/directory")
        SearchServiceProviderByNameRequest searchServiceProviderByNameRequest
    );
}
