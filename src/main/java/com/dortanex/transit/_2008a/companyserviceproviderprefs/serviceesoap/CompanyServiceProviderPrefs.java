/*
 * Service endpoint interface for the company service-provider preference SOAP service, with
 * operations to add, get by id, update and remove a preference, list those of one client, and find
 * those for a supplier and client pair. Each operation takes one request object and returns one
 * response object from the companyServiceProviderPrefs schema namespace, passed BARE so that the
 * object is the SOAP body element itself. Failures travel as the checked fault exceptions of this
 * package, each wrapping a detail bean of the same simple name from the service package, and each
 * method declares its own set of them.
 */
package com.dortanex.transit._2008a.companyserviceproviderprefs.serviceesoap;

import com.dortanex.transit._2008a.companyserviceproviderprefs.AddCompanyServiceProviderPreferenceRequest;
import com.dortanex.transit._2008a.companyserviceproviderprefs.AddCompanyServiceProviderPreferenceResponse;
import com.dortanex.transit._2008a.companyserviceproviderprefs.FindApplicableServiceProviderPrefsRequest;
import com.dortanex.transit._2008a.companyserviceproviderprefs.FindApplicableServiceProviderPrefsResponse;
import com.dortanex.transit._2008a.companyserviceproviderprefs.GetCompanyServiceProviderPreferenceRequest;
import com.dortanex.transit._2008a.companyserviceproviderprefs.GetCompanyServiceProviderPreferenceResponse;
import com.dortanex.transit._2008a.companyserviceproviderprefs.GetServiceProviderPrefsForCompanyRequest;
import com.dortanex.transit._2008a.companyserviceproviderprefs.GetServiceProviderPrefsForCompanyResponse;
import com.dortanex.transit._2008a.companyserviceproviderprefs.RemoveCompanyServiceProviderPreferenceRequest;
import com.dortanex.transit._2008a.companyserviceproviderprefs.RemoveCompanyServiceProviderPreferenceResponse;
import com.dortanex.transit._2008a.companyserviceproviderprefs.UpdateCompanyServiceProviderPreferenceRequest;
import com.dortanex.transit._2008a.companyserviceproviderprefs.UpdateCompanyServiceProviderPreferenceResponse;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Company preferences for or against service providers offered through a supplier.
 */
@WebService(targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs/serviceesoap", name = "CompanyServiceProviderPrefs")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface CompanyServiceProviderPrefs {

    /**
     * Takes a supplier and a client URI and returns the matching preferences as a list; it
     * declares no checked faults, so an unknown supplier or client cannot surface as one of this
     * package's faults.
     */
    @WebMethod
    @WebResult(name = "findApplicableServiceProviderPrefsResponse", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs", partName = "findApplicableServiceProviderPrefsResponse")
    public FindApplicableServiceProviderPrefsResponse findApplicableServiceProviderPrefs(
        @WebParam(name = "findApplicableServiceProviderPrefsRequest", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs", partName = "findApplicableServiceProviderPrefsRequest")
        FindApplicableServiceProviderPrefsRequest findApplicableServiceProviderPrefsRequest
    );

    /**
     * Lists the preferences of one client URI; like the find operation, it declares no checked
     * faults, so an unknown client gives no declared fault.
     */
    @WebMethod
    @WebResult(name = "getServiceProviderPrefsForCompanyResponse", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs", partName = "getServiceProviderPrefsForCompanyResponse")
    public GetServiceProviderPrefsForCompanyResponse getServiceProviderPrefsForCompany(
        @WebParam(name = "getServiceProviderPrefsForCompanyRequest", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs", partName = "getServiceProviderPrefsForCompanyRequest")
        GetServiceProviderPrefsForCompanyRequest getServiceProviderPrefsForCompanyRequest
    );

    /**
     * Looks up one preference by its Long id; UnknownCompanyServiceProviderPref is its only
     * declared fault, the same one that remove and update declare.
     */
    @WebMethod
    @WebResult(name = "getCompanyServiceProviderPreferenceResponse", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs", partName = "getCompanyServiceProviderPreferenceResponse")
    public GetCompanyServiceProviderPreferenceResponse getCompanyServiceProviderPreference(
        @WebParam(name = "getCompanyServiceProviderPreferenceRequest", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs", partName = "getCompanyServiceProviderPreferenceRequest")
        GetCompanyServiceProviderPreferenceRequest getCompanyServiceProviderPreferenceRequest
    ) throws UnknownCompanyServiceProviderPref;

    /**
     * Removes by Long id and returns an empty response, so a normal return, with no fault raised,
     * is the only sign of success.
     */
    @WebMethod
    @WebResult(name = "removeCompanyServiceProviderPreferenceResponse", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs", partName = "removeCompanyServiceProviderPreferenceResponse")
    public RemoveCompanyServiceProviderPreferenceResponse removeCompanyServiceProviderPreference(
        @WebParam(name = "removeCompanyServiceProviderPreferenceRequest", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs", partName = "removeCompanyServiceProviderPreferenceRequest")
        RemoveCompanyServiceProviderPreferenceRequest removeCompanyServiceProviderPreferenceRequest
    ) throws UnknownCompanyServiceProviderPref;

    /**
     * Declares all five faults of this package: the four that add declares plus
     * UnknownCompanyServiceProviderPref, so a caller must handle each of them.
     */
    @WebMethod
    @WebResult(name = "updateCompanyServiceProviderPreferenceResponse", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs", partName = "updateCompanyServiceProviderPreferenceResponse")
    public UpdateCompanyServiceProviderPreferenceResponse updateCompanyServiceProviderPreference(
        @WebParam(name = "updateCompanyServiceProviderPreferenceRequest", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs", partName = "updateCompanyServiceProviderPreferenceRequest")
        UpdateCompanyServiceProviderPreferenceRequest updateCompanyServiceProviderPreferenceRequest
    ) throws ConflictingPreference, UnknownCompany, UnknownCompanyServiceProviderPref, UnknownServiceProvider, UnknownSupplier;

    /**
     * Adds the request's preference and returns an id in the response; it declares the same faults
     * as update except UnknownCompanyServiceProviderPref.
     */
    @WebMethod
    @WebResult(name = "addCompanyServiceProviderPreferenceResponse", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs", partName = "addCompanyServiceProviderPreferenceResponse")
    public AddCompanyServiceProviderPreferenceResponse addCompanyServiceProviderPreference(
        @WebParam(name = "addCompanyServiceProviderPreferenceRequest", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs", partName = "addCompanyServiceProviderPreferenceRequest")
        AddCompanyServiceProviderPreferenceRequest addCompanyServiceProviderPreferenceRequest
    ) throws ConflictingPreference, UnknownCompany, UnknownServiceProvider, UnknownSupplier;
}
