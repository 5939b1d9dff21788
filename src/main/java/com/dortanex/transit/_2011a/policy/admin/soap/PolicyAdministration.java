/*
 * Declares five policy operations as a document-literal SOAP contract with bare parameters. Each
 * call sends one request element and receives one response element, both in the policy admin
 * namespace and named by the WebParam and WebResult annotations. Create and update carry a whole
 * Policy, while activate, deactivate and remove carry only a policy URI. Failures come back as
 * checked fault exceptions whose detail objects describe the problem. XmlSeeAlso adds the 2008A
 * ObjectFactory and RolePlayerPredicateValueAssertion to the JAXB context, so types that the
 * method signatures do not name can still be bound.
 */
package com.dortanex.transit._2011a.policy.admin.soap;

import com.dortanex.transit._2011a.policy.admin.ActivatePolicyRequest;
import com.dortanex.transit._2011a.policy.admin.ActivatePolicyResponse;
import com.dortanex.transit._2011a.policy.admin.CreatePolicyRequest;
import com.dortanex.transit._2011a.policy.admin.CreatePolicyResponse;
import com.dortanex.transit._2011a.policy.admin.DeActivatePolicyRequest;
import com.dortanex.transit._2011a.policy.admin.DeActivatePolicyResponse;
import com.dortanex.transit._2011a.policy.admin.RemovePolicyRequest;
import com.dortanex.transit._2011a.policy.admin.RemovePolicyResponse;
import com.dortanex.transit._2011a.policy.admin.UpdatePolicyRequest;
import com.dortanex.transit._2011a.policy.admin.UpdatePolicyResponse;
import com.dortanex.transit._2012a.metadata.RolePlayerPredicateValueAssertion;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * The policy administration contract: create, update, activate, deactivate and remove policies.
 * The same interface serves as the SOAP contract and the local EJB view.
 */
@WebService(targetNamespace = "http://dortanex.com/transIT/2011A/policy/admin", name = "PolicyAdministration")
@XmlSeeAlso({com.dortanex.transit._2008a.ObjectFactory.class, RolePlayerPredicateValueAssertion.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface PolicyAdministration {

    // Takes a full Policy and answers with a policy URI. The faults declared here cover
    // constraints that conflict, are duplicated or lack values, a policy that governs no entity,
    // and an assertion type that cannot be handled.
    @WebResult(name = "createPolicyResponse", targetNamespace = "http://dortanex.com/transIT/2011A/policy/admin", partName = "createPolicyResponse")
    @WebMethod
    public CreatePolicyResponse createPolicy(
        @WebParam(partName = "createPolicyRequest", name = "createPolicyRequest", targetNamespace = "http://dortanex.com/transIT/2011A/policy/admin")
        CreatePolicyRequest createPolicyRequest
    ) throws ConflictingConstraints, ConstraintsNotFullySpecified, DuplicateConstraints, PolicyGovernsNoEntities, UnsupportedAssertionType;

    // Replaces a policy with the one supplied and returns an empty response. It adds NoSuchPolicy
    // to the constraint faults and omits UnsupportedAssertionType, which createPolicy declares.
    @WebResult(name = "updatePolicyResponse", targetNamespace = "http://dortanex.com/transIT/2011A/policy/admin", partName = "updatePolicyResponse")
    @WebMethod
    public UpdatePolicyResponse updatePolicy(
        @WebParam(partName = "updatePolicyRequest", name = "updatePolicyRequest", targetNamespace = "http://dortanex.com/transIT/2011A/policy/admin")
        UpdatePolicyRequest updatePolicyRequest
    ) throws ConflictingConstraints, NoSuchPolicy, DuplicateConstraints, ConstraintsNotFullySpecified, PolicyGovernsNoEntities;

    // Finds the policy by URI, and NoSuchPolicy is its only declared fault. The response lists any
    // effects on other policies: entities no longer governed by them, or their deactivation.
    @WebResult(name = "activatePolicyResponse", targetNamespace = "http://dortanex.com/transIT/2011A/policy/admin", partName = "activatePolicyResponse")
    @WebMethod
    public ActivatePolicyResponse activatePolicy(
        @WebParam(partName = "activatePolicyRequest", name = "activatePolicyRequest", targetNamespace = "http://dortanex.com/transIT/2011A/policy/admin")
        ActivatePolicyRequest activatePolicyRequest
    ) throws NoSuchPolicy;

    // Finds the policy by URI and returns an empty response; NoSuchPolicy is the only declared
    // fault.
    @WebResult(name = "deActivatePolicyResponse", targetNamespace = "http://dortanex.com/transIT/2011A/policy/admin", partName = "deActivatePolicyResponse")
    @WebMethod
    public DeActivatePolicyResponse deActivatePolicy(
        @WebParam(partName = "deActivatePolicyRequest", name = "deActivatePolicyRequest", targetNamespace = "http://dortanex.com/transIT/2011A/policy/admin")
        DeActivatePolicyRequest deActivatePolicyRequest
    ) throws NoSuchPolicy;

    // Removes the policy named by URI and returns an empty response; a URI that is not found gives
    // NoSuchPolicy.
    @WebResult(name = "removePolicyResponse", targetNamespace = "http://dortanex.com/transIT/2011A/policy/admin", partName = "removePolicyResponse")
    @WebMethod
    public RemovePolicyResponse removePolicy(
        @WebParam(partName = "removePolicyRequest", name = "removePolicyRequest", targetNamespace = "http://dortanex.com/transIT/2011A/policy/admin")
        RemovePolicyRequest removePolicyRequest
    ) throws NoSuchPolicy;
}
