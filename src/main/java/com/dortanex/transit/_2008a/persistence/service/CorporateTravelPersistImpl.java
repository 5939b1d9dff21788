package com.dortanex.transit._2008a.persistence.service;

import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.corporatetravelpersist.CompanyNotFound_Exception;
import com.dortanex.transit._2008a.corporatetravelpersist.CorporateTravelPersist;
import com.dortanex.transit._2008a.corporatetravelpersist.CorporateTravelResponse;
import com.dortanex.transit._2008a.corporatetravelpersist.CostCentreNotFound_Exception;
import com.dortanex.transit._2008a.corporatetravelpersist.RequestorNotFound_Exception;
import com.dortanex.transit._2008a.corporatetravelpersist.TravellerNotFound_Exception;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.jws.WebService;

/**
 * The service, port, namespace and endpoint interface must match the corporateTravelPersist
 * contract that also names its faults.
 */
@WebService(serviceName = "CorporateTravelPersistService", portName = "CorporateTravelPersistEndpoint", targetNamespace = "http://dortanex.com/transIT/2008A/corporateTravelPersist", endpointInterface = "com.dortanex.transit._2008a.corporatetravelpersist.CorporateTravelPersist")
@Stateless
public class CorporateTravelPersistImpl implements CorporateTravelPersist {

    @EJB
    PersistCorporateTravelRequest persistCorporateTravelRequest;

    /**
     * Delegates to the local bean and answers an empty response, which a SOAP
     * caller needs in its reply. Every failure, including
     * InsufficientInformationException, is wrapped in RuntimeException, so none of the declared
     * faults leave this method.
     */
    @Override
    public CorporateTravelResponse persistCorporateTravelRequest(CorporateTravelRequest corporateTravelRequest)
            throws CompanyNotFound_Exception, RequestorNotFound_Exception, TravellerNotFound_Exception,
            CostCentreNotFound_Exception {

        try {

            // Call the local interface with the request object
            persistCorporateTravelRequest.persistCorporateTravelRequest(corporateTravelRequest);

            return new CorporateTravelResponse();

        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }

    }

}
