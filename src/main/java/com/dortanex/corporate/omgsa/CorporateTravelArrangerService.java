/*
 * Builds a JAX-WS client for the CorporateTravelArranger contract. A static initialiser works out
 * the WSDL location once. The no-argument constructor pairs that location with the fixed service
 * QName. The port getters then return proxies for the single endpoint, so a service instance must
 * exist before any port is requested.
 */
package com.dortanex.corporate.omgsa;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "corporateTravelArrangerService", 
                  wsdlLocation = "file:/home/developer/work/development/projects/corporate/trunk/corporateBusinessModel/src/main/resources/contracts/tl-om-nb-interface.wsdl",
                  targetNamespace = "http://dortanex.com/corporate/omgsa/") 
public class CorporateTravelArrangerService extends javax.xml.ws.Service {

   private static final URL CORPORATETRAVELARRANGERSERVICE_WSDL_LOCATION;

   private static final Logger logger = Logger.getLogger(CorporateTravelArrangerService.class.getName());
   static {
      // If building the URL fails, this stays null, and the no-argument constructor then passes a
      // null WSDL location to the base class.
      URL url = null;
      try {
         final URL baseUrl = CorporateTravelArrangerService.class.getResource(".");
         url = new URL(baseUrl,
                       "file:/home/developer/work/development/projects/corporate/trunk/corporateBusinessModel/src/main/resources/contracts/tl-om-nb-interface.wsdl");
      } catch (final MalformedURLException e) {
         logger.warning("Failed to create URL for the wsdl Location: 'file:/home/developer/work/development/projects/corporate/trunk/corporateBusinessModel/src/main/resources/contracts/tl-om-nb-interface.wsdl', retrying as a local file");
         logger.warning(e.getMessage());
      }
      CORPORATETRAVELARRANGERSERVICE_WSDL_LOCATION = url;
   }

   /**
    * Lets callers supply their own WSDL location and service name instead of the built-in ones.
    */
   public CorporateTravelArrangerService(final URL wsdlLocation, final QName serviceName) {
      super(wsdlLocation, serviceName);
   }

   public CorporateTravelArrangerService() {
      super(CORPORATETRAVELARRANGERSERVICE_WSDL_LOCATION,
            new QName("http://dortanex.com/corporate/omgsa/", "corporateTravelArrangerService"));
   }

   @WebEndpoint(name = "CorporateTravelArrangerServiceEndpoint")
   public CorporateTravelArranger getCorporateTravelArrangerServiceEndpoint() {
      // Each call asks the base Service for a proxy that implements CorporateTravelArranger and is
      // bound to this port name.
      return super.getPort(new QName("http://dortanex.com/corporate/omgsa/", "CorporateTravelArrangerServiceEndpoint"),
            CorporateTravelArranger.class);
   }

   @WebEndpoint(name = "CorporateTravelArrangerServiceEndpoint")
   public CorporateTravelArranger getCorporateTravelArrangerServiceEndpoint(final WebServiceFeature... features) {
      // Works like the plain getter, except that the given features configure the returned proxy.
      return super.getPort(new QName("http://dortanex.com/corporate/omgsa/", "CorporateTravelArrangerServiceEndpoint"),
            CorporateTravelArranger.class, features);
   }

}
