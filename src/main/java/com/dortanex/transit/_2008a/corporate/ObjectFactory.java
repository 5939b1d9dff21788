/*
 * Registry that JAXB uses to build the concrete classes of the corporate package. It also wraps a
 * CorporateTravelRequest as the corporateTravelRequest root element. The abstract ApprovalAction
 * has no factory method, but both of its subclasses do.
 */
package com.dortanex.transit._2008a.corporate;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Creates the schema types and root elements of this package for JAXB.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Shared QName for the root element. Its namespace matches the package-level XmlSchema
     * namespace, so the two must change together.
     */
    private static final QName _CorporateTravelRequest_QNAME = new QName("http://dortanex.com/transIT/2008A/corporate", "corporateTravelRequest");

    public ObjectFactory() {
    }

    /**
     * Each create method returns a new, empty instance, and the list fields inside come into being
     * on first access.
     */
    public Approval createApproval() {
        return new Approval();
    }

    public RequestForApproval createRequestForApproval() {
        return new RequestForApproval();
    }

    public ApprovalDetails createApprovalDetails() {
        return new ApprovalDetails();
    }

    public CompanyComponentInfo createCompanyComponentInfo() {
        return new CompanyComponentInfo();
    }

    public CompanyCostAllocation createCompanyCostAllocation() {
        return new CompanyCostAllocation();
    }

    public Order createOrder() {
        return new Order();
    }

    public CorporateTravelRequest createCorporateTravelRequest() {
        return new CorporateTravelRequest();
    }

    public CostCentreAssertion createCostCentreAssertion() {
        return new CostCentreAssertion();
    }

    public EvaluatedBySpecificPersonAssertion createEvaluatedBySpecificPersonAssertion() {
        return new EvaluatedBySpecificPersonAssertion();
    }

    public Reason createReason() {
        return new Reason();
    }

    /**
     * Overload that takes a value. The returned JAXBElement has a null scope, making it a global
     * element. Marshalling it writes a corporateTravelRequest element in the corporate namespace
     * around the given object.
     */
    @XmlElementDecl(namespace = "http://dortanex.com/transIT/2008A/corporate", name = "corporateTravelRequest")
    public JAXBElement<CorporateTravelRequest> createCorporateTravelRequest(CorporateTravelRequest value) {
        return new JAXBElement<CorporateTravelRequest>(_CorporateTravelRequest_QNAME, CorporateTravelRequest.class, null, value);
    }

}
