/*
 * Maps the urlDoesNotExist SOAP fault to a checked Java exception. The message goes to Exception,
 * and the empty fault bean is kept for getFaultInfo, which JAX-WS reads to build the fault detail.
 */
package com.dortanex.shortenurl.servicesoap;

import com.dortanex.shortenurl.service.types.URLDoesNotExist;
import javax.xml.ws.WebFault;

@WebFault(name = "urlDoesNotExist", targetNamespace = "http://dortanex.com/shortenurl/service/types")
public class UrlDoesNotExist
    extends Exception
{

    private URLDoesNotExist faultInfo;

    public UrlDoesNotExist(String message, URLDoesNotExist faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public UrlDoesNotExist(String message, URLDoesNotExist faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public URLDoesNotExist getFaultInfo() {
        return faultInfo;
    }

}
