/*
 * Declares three policy lookups, mapped to document-style SOAP with bare parameters. In that style
 * each request or response object is the entire body element, named by its @WebParam or
 * @WebResult. getPolicy fetches one policy by URI, getPolicyThatGoverns fetches the governing
 * policy of one entity, and getPoliciesThatGovern takes several entity URIs and returns a list of
 * policies. The declared exceptions become the SOAP faults each operation may return. @XmlSeeAlso
 * adds the 2008A ObjectFactory and RolePlayerPredicateValueAssertion to the JAXB context, even
 * though no method signature names them.
 */
package com.dortanex.transit._2011a.policy.service.soap;

import com.dortanex.transit._2011a.policy.service.GetPoliciesThatGovernRequest;
import com.dortanex.transit._2011a.policy.service.GetPoliciesThatGovernResponse;
import com.dortanex.transit._2011a.policy.service.GetPolicyRequest;
import com.dortanex.transit._2011a.policy.service.GetPolicyResponse;
import com.dortanex.transit._2011a.policy.service.GetPolicyThatGovernsRequest;
import com.dortanex.transit._2011a.policy.service.GetPolicyThatGovernsResponse;
import com.dortanex.transit._2012a.metadata.RolePlayerPredicateValueAssertion;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * The policy lookup contract: the policy by its URI, and the policies that govern an entity. The
 * same interface serves as the SOAP contract and the local EJB view.
 */
@WebService(targetNamespace = "http://dortanex.com/transIT/2011A/policy/service", name = "Policies")
@XmlSeeAlso({com.dortanex.transit._2008a.ObjectFactory.class, RolePlayerPredicateValueAssertion.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface Policies {

    // The only declared fault is NoSuchPolicy. Its detail type has no fields, so the missing URI
    // is not echoed in the detail.
    @WebResult(name = "getPolicyResponse", targetNamespace = "http://dortanex.com/transIT/2011A/policy/service", partName = "getPolicyResponse")
    @WebMethod
    public GetPolicyResponse getPolicy(
        @WebParam(partName = "getPolicyRequest", name = "getPolicyRequest", targetNamespace = "http://dortanex.com/transIT/2011A/policy/service")
        GetPolicyRequest getPolicyRequest
    ) throws NoSuchPolicy;

    // NoSuchEntity carries the unknown entity URI in its detail. EntityNotGovernedByPolicy carries
    // no fields.
    @WebResult(name = "getPolicyThatGovernsResponse", targetNamespace = "http://dortanex.com/transIT/2011A/policy/service", partName = "getPolicyThatGovernsResponse")
    @WebMethod
    public GetPolicyThatGovernsResponse getPolicyThatGoverns(
        @WebParam(partName = "getPolicyThatGovernsRequest", name = "getPolicyThatGovernsRequest", targetNamespace = "http://dortanex.com/transIT/2011A/policy/service")
        GetPolicyThatGovernsRequest getPolicyThatGovernsRequest
    ) throws EntityNotGovernedByPolicy, NoSuchEntity;

    // Declares no checked fault, so NoSuchEntity and EntityNotGovernedByPolicy cannot be raised
    // through this operation.
    @WebResult(name = "getPoliciesThatGovernResponse", targetNamespace = "http://dortanex.com/transIT/2011A/policy/service", partName = "getPoliciesThatGovernResponse")
    @WebMethod
    public GetPoliciesThatGovernResponse getPoliciesThatGovern(
        @WebParam(partName = "getPoliciesThatGovernRequest", name = "getPoliciesThatGovernRequest", targetNamespace = "http://dortanex.com/transIT/2011A/policy/service")
        GetPoliciesThatGovernRequest getPoliciesThatGovernRequest
    );
}
