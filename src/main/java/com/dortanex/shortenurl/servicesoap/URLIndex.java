/*
 * Declares the short-URL SOAP contract. storeURL takes a URL and answers with an id; retrieveURL
 * takes an id and answers with the URL, or raises UrlDoesNotExist. In BARE style each request
 * element is the whole message body. The service namespace and SOAP actions differ from the
 * namespace of the message elements, so clients need both.
 */
package com.dortanex.shortenurl.servicesoap;

import com.dortanex.shortenurl.service.types.RetrieveURLRequest;
import com.dortanex.shortenurl.service.types.RetrieveURLResponse;
import com.dortanex.shortenurl.service.types.StoreURLRequest;
import com.dortanex.shortenurl.service.types.StoreURLResponse;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(targetNamespace = "http://urlservice.example/shortenurl/service", name = "URLIndex")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface URLIndex {

    @WebMethod(action = "http://urlservice.example/shortenurl/service/storeURL")
    @WebResult(name = "storeURLResponse", targetNamespace = "http://dortanex.com/shortenurl/service/types", partName = "storeURLResponse")
    public StoreURLResponse storeURL(
        @WebParam(partName = "storeURLRequest", name = "storeURLRequest", targetNamespace = "http://dortanex.com/shortenurl/service/types")
        StoreURLRequest storeURLRequest
    );

    /**
     * The checked fault becomes a SOAP fault whose detail is the urlDoesNotExist element.
     */
    @WebMethod(action = "http://urlservice.example/shortenurl/service/retrieveURL")
    @WebResult(name = "retrieveURLResponse", targetNamespace = "http://dortanex.com/shortenurl/service/types", partName = "retrieveURLResponse")
    public RetrieveURLResponse retrieveURL(
        @WebParam(partName = "retrieveURLRequest", name = "retrieveURLRequest", targetNamespace = "http://dortanex.com/shortenurl/service/types")
        RetrieveURLRequest retrieveURLRequest
    ) throws UrlDoesNotExist;
}
