/*
 * Serves client service-provider preferences as a stateless SOAP endpoint backed by JPA: add, read
 * by ID, update, soft removal, and list queries. Each operation reads or writes
 * ClientServiceProviderPreference entities through the EntityManager and resolves incoming
 * supplier and client URIs to entities with BookingEngineManager and MerchantsServiceLocal.
 * Results go back as the transit wire type through the two map methods at the end. Add and update
 * share one rule: for each supplier, service provider, and client (or no client), at most one
 * active preference may exist. Removal only sets the disabled flag, and every read skips disabled
 * rows.
 */
package com.dortanex.companyServiceProviderPrefs;

import com.dortanex.bookingEngine.BookingEngineManager;
import com.dortanex.bookingEngine.UnknownBookingEngine;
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
import com.dortanex.transit._2008a.companyserviceproviderprefs.serviceesoap.CompanyServiceProviderPrefs;
import com.dortanex.transit._2008a.companyserviceproviderprefs.serviceesoap.ConflictingPreference;
import com.dortanex.transit._2008a.companyserviceproviderprefs.serviceesoap.UnknownCompany;
import com.dortanex.transit._2008a.companyserviceproviderprefs.serviceesoap.UnknownCompanyServiceProviderPref;
import com.dortanex.transit._2008a.companyserviceproviderprefs.serviceesoap.UnknownServiceProvider;
import com.dortanex.transit._2008a.companyserviceproviderprefs.serviceesoap.UnknownSupplier;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import session.service.UnkownCompanyException;
import session.service.merchant.MerchantsServiceLocal;

@WebService(endpointInterface = "com.dortanex.transit._2008a.companyserviceproviderprefs.serviceesoap.CompanyServiceProviderPrefs", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs/serviceesoap", portName = "CompanyServiceProviderPrefsSOAP", serviceName = "CompanyServiceProviderPrefsService")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@Stateless
@Local(CompanyServiceProviderPrefs.class)
public class CompanyServiceProviderPrefsImpl implements
		CompanyServiceProviderPrefs {

	/**
	 * Container-managed context; as a stateless bean, each operation runs in a container
	 * transaction by default, so changes to managed entities are written at commit.
	 */
	@PersistenceContext
	EntityManager entityManager;

	/**
	 * Turns a client URI into a Merchants entity and signals an unknown URI with
	 * UnkownCompanyException, which is rethrown as the UnknownCompany fault.
	 */
	@Inject
	MerchantsServiceLocal merchantsService;

	/**
	 * Turns a supplier URI into a BookingEngine and signals an unknown URI with
	 * UnknownBookingEngine, which is rethrown as the UnknownSupplier fault.
	 */
	@Inject
	BookingEngineManager bookingEngineManager;

	/**
	 * Collects every active rule that can apply to one supplier and client pair. The client's own
	 * rules come first, then the supplier's defaults. The two lists are appended with no merging,
	 * so if both a client rule and a default exist for the same service provider, both are
	 * returned, with the client rule earlier in the list.
	 */
	@Override
	public FindApplicableServiceProviderPrefsResponse findApplicableServiceProviderPrefs(
			@WebParam(name = "findApplicableServiceProviderPrefsRequest", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs", partName = "findApplicableServiceProviderPrefsRequest") FindApplicableServiceProviderPrefsRequest findApplicableServiceProviderPrefsRequest) {
		// Client-specific rules: supplier matched on uniformResourceLocator and client on url.
		List<ClientServiceProviderPreference> supplierClientPrefs = entityManager
				.createNamedQuery(
						"ClientServiceProviderPreference.findActiveBySupplierAndClient",
						ClientServiceProviderPreference.class)
				.setParameter("supplierUri",
						findApplicableServiceProviderPrefsRequest.getSupplier())
				.setParameter("clientUri",
						findApplicableServiceProviderPrefsRequest.getClient())
				.getResultList();

		// Defaults ignore the request's client and return every active client-less rule of the
		// supplier.
		List<ClientServiceProviderPreference> supplierPrefs = entityManager
				.createNamedQuery(
						"ClientServiceProviderPreference.findActiveDefaultsForSupplier",
						ClientServiceProviderPreference.class)
				.setParameter("supplierUri",
						findApplicableServiceProviderPrefsRequest.getSupplier())
				.getResultList();

		FindApplicableServiceProviderPrefsResponse findApplicableServiceProviderPrefsResponse = new FindApplicableServiceProviderPrefsResponse();
		findApplicableServiceProviderPrefsResponse
				.getPreference()
				.addAll(mapClientServiceProviderPreferencesFromEntities(supplierClientPrefs));

		// Added after the client rules, so the order of the response list keeps client rules ahead
		// of defaults.
		findApplicableServiceProviderPrefsResponse
				.getPreference()
				.addAll(mapClientServiceProviderPreferencesFromEntities(supplierPrefs));

		return findApplicableServiceProviderPrefsResponse;
	}

	/**
	 * With no client in the request, returns the active defaults of every supplier. With a client,
	 * returns that client's active rules across all suppliers, and defaults are not included.
	 */
	@Override
	public GetServiceProviderPrefsForCompanyResponse getServiceProviderPrefsForCompany(
			@WebParam(name = "getServiceProviderPrefsForCompanyRequest", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs", partName = "getServiceProviderPrefsForCompanyRequest") GetServiceProviderPrefsForCompanyRequest getServiceProviderPrefsForCompanyRequest) {
		List<ClientServiceProviderPreference> clientPrefs = new ArrayList<ClientServiceProviderPreference>();
		if (getServiceProviderPrefsForCompanyRequest.getClient() == null) {
			clientPrefs = entityManager
					.createNamedQuery(
							"ClientServiceProviderPreference.findActiveDefaults",
							ClientServiceProviderPreference.class)
					.getResultList();
		} else {
			clientPrefs = entityManager
					.createNamedQuery(
							"ClientServiceProviderPreference.findActiveByClient",
							ClientServiceProviderPreference.class)
					.setParameter("clientUri",
							getServiceProviderPrefsForCompanyRequest.getClient())
					.getResultList();
		}

		GetServiceProviderPrefsForCompanyResponse getServiceProviderPrefsForCompanyResponse = new GetServiceProviderPrefsForCompanyResponse();

		getServiceProviderPrefsForCompanyResponse.getPreference().addAll(
				mapClientServiceProviderPreferencesFromEntities(clientPrefs));

		return getServiceProviderPrefsForCompanyResponse;
	}

	/**
	 * A primary-key lookup in which a disabled row is treated like a missing one, so a removed
	 * rule cannot be read back by its ID.
	 */
	@Override
	public GetCompanyServiceProviderPreferenceResponse getCompanyServiceProviderPreference(
			@WebParam(name = "getCompanyServiceProviderPreferenceRequest", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs", partName = "getCompanyServiceProviderPreferenceRequest") GetCompanyServiceProviderPreferenceRequest getCompanyServiceProviderPreferenceRequest)
			throws UnknownCompanyServiceProviderPref {
		ClientServiceProviderPreference csp = entityManager.find(
				ClientServiceProviderPreference.class,
				getCompanyServiceProviderPreferenceRequest.getId());
		// The fault carries a new, empty fault-info bean; only the message holds the requested ID.
		if (csp == null || csp.getDisabled()) {
			throw new UnknownCompanyServiceProviderPref(
					"There is no active CSP with the ID "
							+ getCompanyServiceProviderPreferenceRequest
									.getId(),
					new com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownCompanyServiceProviderPref());
		}

		GetCompanyServiceProviderPreferenceResponse getCompanyServiceProviderPreferenceResponse = new GetCompanyServiceProviderPreferenceResponse();
		getCompanyServiceProviderPreferenceResponse
				.setPreference(mapClientServiceProviderPreferenceFromEntity(csp));
		return getCompanyServiceProviderPreferenceResponse;
	}

	/**
	 * Soft delete. Only the row's existence is checked, so removing a rule that is already
	 * disabled succeeds again and just moves lastUpdated forward.
	 */
	@Override
	public RemoveCompanyServiceProviderPreferenceResponse removeCompanyServiceProviderPreference(
			@WebParam(name = "removeCompanyServiceProviderPreferenceRequest", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs", partName = "removeCompanyServiceProviderPreferenceRequest") RemoveCompanyServiceProviderPreferenceRequest removeCompanyServiceProviderPreferenceRequest)
			throws UnknownCompanyServiceProviderPref {
		ClientServiceProviderPreference csp = entityManager.find(
				ClientServiceProviderPreference.class,
				removeCompanyServiceProviderPreferenceRequest.getId());
		if (csp == null) {
			throw new UnknownCompanyServiceProviderPref(
					"There is no CSP with the ID "
							+ removeCompanyServiceProviderPreferenceRequest
									.getId(),
					new com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownCompanyServiceProviderPref());
		}

		// Disable the preference
		csp.setDisabled(true);
		// Removal time, since rows are kept rather than deleted.
		csp.setLastUpdated(Calendar.getInstance());
		// csp came from find and is managed, so the flag and timestamp are written when the
		// transaction commits.
		entityManager.merge(csp);

		return new RemoveCompanyServiceProviderPreferenceResponse();
	}

	/**
	 * Replaces supplier, client, service provider and type of an active rule in this order. It
	 * loads the rule, checks the new key for conflicts, resolves the supplier and then the client,
	 * and finally copies the remaining fields. Each check can end the call with its fault before
	 * the later fields are set.
	 */
	@Override
	public UpdateCompanyServiceProviderPreferenceResponse updateCompanyServiceProviderPreference(
			@WebParam(name = "updateCompanyServiceProviderPreferenceRequest", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs", partName = "updateCompanyServiceProviderPreferenceRequest") UpdateCompanyServiceProviderPreferenceRequest updateCompanyServiceProviderPreferenceRequest)
			throws ConflictingPreference, UnknownCompany,
			UnknownCompanyServiceProviderPref, UnknownServiceProvider,
			UnknownSupplier {

		// The ID comes from the preference body of the request, which also carries all the new
		// values.
		ClientServiceProviderPreference csp = entityManager.find(
				ClientServiceProviderPreference.class,
				updateCompanyServiceProviderPreferenceRequest.getPreference()
						.getId());
		if (csp == null || csp.getDisabled()) {
			throw new UnknownCompanyServiceProviderPref(
					"There is no active CSP with the ID "
							+ updateCompanyServiceProviderPreferenceRequest
									.getPreference().getId(),
					new com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownCompanyServiceProviderPref());
		}

		// Replaced by one of the two queries below. As in add, the request's client decides
		// whether the default query or the client query is used.
		List<ClientServiceProviderPreference> conflictingRules = new ArrayList<ClientServiceProviderPreference>();

		// Validate that no preference exists already for this combination.
		if (updateCompanyServiceProviderPreferenceRequest.getPreference()
				.getClient() == null) {
			// Default rule for this SP.
			conflictingRules = entityManager
					.createNamedQuery(
							"ClientServiceProviderPreference.findDefaultActiveBySupplierServiceProvider",
							ClientServiceProviderPreference.class)
					.setParameter(
							"supplierUri",
							updateCompanyServiceProviderPreferenceRequest
									.getPreference().getSupplier())
					.setParameter(
							"serviceProviderUri",
							updateCompanyServiceProviderPreferenceRequest
									.getPreference().getServiceProvider())
					.getResultList();
		} else {
			// Client rule for this SP.
			conflictingRules = entityManager
					.createNamedQuery(
							"ClientServiceProviderPreference.findActiveBySupplierClientAndServiceProvider",
							ClientServiceProviderPreference.class)
					.setParameter(
							"supplierUri",
							updateCompanyServiceProviderPreferenceRequest
									.getPreference().getSupplier())
					.setParameter(
							"clientUri",
							updateCompanyServiceProviderPreferenceRequest
									.getPreference().getClient())
					.setParameter(
							"serviceProviderUri",
							updateCompanyServiceProviderPreferenceRequest
									.getPreference().getServiceProvider())
					.getResultList();
		}

		// The rule being updated is itself active and can match its own new key, for example when
		// only its type changes, so a match with the same ID is skipped. Updating ID 7 while the
		// query finds [7] passes; finding [7, 9] throws, citing 9. If several other rules match,
		// the last one in the list is reported.
		Boolean conflicts = false;
		ClientServiceProviderPreference conflictingCSP = null;
		for (ClientServiceProviderPreference existingCSPs : conflictingRules) {
			if (existingCSPs.getId().longValue() != updateCompanyServiceProviderPreferenceRequest
					.getPreference().getId()) {
				conflicts = true;
				conflictingCSP = existingCSPs;
			}
		}

		if (conflicts) {
			throw new ConflictingPreference(
					"The request conflicts with an existing preference "
							+ conflictingCSP.getId(),
					new com.dortanex.transit._2008a.companyserviceproviderprefs.service.ConflictingPreference());
		}

		// The supplier is resolved only after the conflict check, so a duplicate key is reported
		// before an unknown supplier.
		try {
			csp.setSupplier(bookingEngineManager
					.findBookingEngine(updateCompanyServiceProviderPreferenceRequest
							.getPreference().getSupplier()));
		} catch (UnknownBookingEngine unknownBookingEngine) {
			throw new UnknownSupplier(
					"The supplier with URI "
							+ updateCompanyServiceProviderPreferenceRequest
									.getPreference().getSupplier()
							+ " is unknown.",
					new com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownSupplier());
		}

		// A request without a client turns the rule into a supplier default, clearing any client
		// it had before.
		if (updateCompanyServiceProviderPreferenceRequest.getPreference()
				.getClient() != null) {
			try {
				csp.setClient(merchantsService
						.getCompanyByURI(updateCompanyServiceProviderPreferenceRequest
								.getPreference().getClient()));
			} catch (UnkownCompanyException e) {
				throw new UnknownCompany(
						"The company with URI "
								+ updateCompanyServiceProviderPreferenceRequest
										.getPreference().getClient()
								+ " is unknown.",
						new com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownCompany());
			}
		} else {
			// Null out.
			csp.setClient(null);
		}

		csp.setServiceProviderUri(updateCompanyServiceProviderPreferenceRequest
				.getPreference().getServiceProvider());
		// Type is copied as given, without validation.
		csp.setType(updateCompanyServiceProviderPreferenceRequest
				.getPreference().getType());
		// created is left unchanged; only lastUpdated records the edit.
		csp.setLastUpdated(Calendar.getInstance());
		entityManager.merge(csp);

		return new UpdateCompanyServiceProviderPreferenceResponse();
	}

	/**
	 * Creates a new active rule after checking that its key is unused. Unlike update, there is no
	 * own ID to skip, so any active match is a conflict. The supplier must resolve, and the client
	 * must resolve when one is given, before anything is persisted.
	 */
	@Override
	public AddCompanyServiceProviderPreferenceResponse addCompanyServiceProviderPreference(
			@WebParam(name = "addCompanyServiceProviderPreferenceRequest", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs", partName = "addCompanyServiceProviderPreferenceRequest") AddCompanyServiceProviderPreferenceRequest addCompanyServiceProviderPreferenceRequest)
			throws ConflictingPreference, UnknownCompany,
			UnknownServiceProvider, UnknownSupplier {
		// Validate that no preference exists already for this combination.
		List<ClientServiceProviderPreference> conflictingRules;
		// A missing client selects the default-rule duplicate check; otherwise the check matches
		// this exact client.
		if (addCompanyServiceProviderPreferenceRequest.getPreference()
				.getClient() == null) {
			// Default rule for this SP.
			conflictingRules = entityManager
					.createNamedQuery(
							"ClientServiceProviderPreference.findDefaultActiveBySupplierServiceProvider",
							ClientServiceProviderPreference.class)
					.setParameter(
							"supplierUri",
							addCompanyServiceProviderPreferenceRequest
									.getPreference().getSupplier())
					.setParameter(
							"serviceProviderUri",
							addCompanyServiceProviderPreferenceRequest
									.getPreference().getServiceProvider())
					.getResultList();
		} else {
			conflictingRules = entityManager
					.createNamedQuery(
							"ClientServiceProviderPreference.findActiveBySupplierClientAndServiceProvider",
							ClientServiceProviderPreference.class)
					.setParameter(
							"supplierUri",
							addCompanyServiceProviderPreferenceRequest
									.getPreference().getSupplier())
					.setParameter(
							"clientUri",
							addCompanyServiceProviderPreferenceRequest
									.getPreference().getClient())
					.setParameter(
							"serviceProviderUri",
							addCompanyServiceProviderPreferenceRequest
									.getPreference().getServiceProvider())
					.getResultList();
		}

		// Only the first match's ID goes into the message, whatever the number of matches.
		if (conflictingRules.size() > 0) {
			throw new ConflictingPreference(
					"The request conflicts with an existing preference "
							+ conflictingRules.get(0).getId(),
					new com.dortanex.transit._2008a.companyserviceproviderprefs.service.ConflictingPreference());
		}

		// Create a management entity for the DB.
		ClientServiceProviderPreference entityCSP = new ClientServiceProviderPreference();
		// The entity is only built in memory here; nothing reaches the database until persist.
		entityCSP
				.setType(addCompanyServiceProviderPreferenceRequest
						.getPreference().getType());
		// If the supplier URI is unknown, the call ends here and the new entity is never
		// persisted.
		try {
			entityCSP
					.setSupplier(bookingEngineManager
							.findBookingEngine(addCompanyServiceProviderPreferenceRequest
									.getPreference().getSupplier()));
		} catch (UnknownBookingEngine unknownBookingEngine) {
			throw new UnknownSupplier(
					"The supplier with URI "
							+ addCompanyServiceProviderPreferenceRequest
									.getPreference().getSupplier()
							+ " is unknown.",
					new com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownSupplier());
		}

		// A null client leaves the field null, which makes the new rule a supplier default.
		if (addCompanyServiceProviderPreferenceRequest.getPreference()
				.getClient() != null) {
			try {
				entityCSP
						.setClient(merchantsService
								.getCompanyByURI(addCompanyServiceProviderPreferenceRequest
										.getPreference().getClient()));
			} catch (UnkownCompanyException e) {
				throw new UnknownCompany(
						"The company with URI "
								+ addCompanyServiceProviderPreferenceRequest
										.getPreference().getClient()
								+ " is unknown.",
						new com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownCompany());
			}
		}
		entityCSP
				.setServiceProviderUri(addCompanyServiceProviderPreferenceRequest
						.getPreference().getServiceProvider());
		// Only created is set; lastUpdated stays null until the first update or removal. disabled
		// keeps its false default.
		entityCSP.setCreated(Calendar.getInstance());
		// Makes the entity managed so the provider assigns its generated ID.
		entityManager.persist(entityCSP);

		AddCompanyServiceProviderPreferenceResponse addCompanyServiceProviderPreferenceResponse = new AddCompanyServiceProviderPreferenceResponse();
		// The returned ID is the key that get, update and remove take.
		addCompanyServiceProviderPreferenceResponse.setId(entityCSP.getId());

		return addCompanyServiceProviderPreferenceResponse;
	}

	/**
	 * Maps entity by entity, keeping the input order; an empty list gives an empty list.
	 */
	public List<com.dortanex.transit._2008a.companyserviceproviderprefs.ClientServiceProviderPreference> mapClientServiceProviderPreferencesFromEntities(
			List<com.dortanex.companyServiceProviderPrefs.ClientServiceProviderPreference> entityCSPList) {
		List<com.dortanex.transit._2008a.companyserviceproviderprefs.ClientServiceProviderPreference> results = new ArrayList<com.dortanex.transit._2008a.companyserviceproviderprefs.ClientServiceProviderPreference>();
		for (com.dortanex.companyServiceProviderPrefs.ClientServiceProviderPreference csp : entityCSPList) {
			results.add(mapClientServiceProviderPreferenceFromEntity(csp));
		}
		return results;
	}

	/**
	 * Copies ID, type and service provider, and writes client and supplier as their URIs only when
	 * they are set, so a default rule goes out with no client. The created, lastUpdated and
	 * disabled fields are not part of the wire type built here.
	 */
	public com.dortanex.transit._2008a.companyserviceproviderprefs.ClientServiceProviderPreference mapClientServiceProviderPreferenceFromEntity(
			com.dortanex.companyServiceProviderPrefs.ClientServiceProviderPreference entityCSP) {
		com.dortanex.transit._2008a.companyserviceproviderprefs.ClientServiceProviderPreference transItCSP = new com.dortanex.transit._2008a.companyserviceproviderprefs.ClientServiceProviderPreference();
		transItCSP.setId(entityCSP.getId());
		transItCSP.setType(entityCSP.getType());

		// Null check keeps default rules, which have no client entity, from failing here.
		if (entityCSP.getClient() != null)
			transItCSP.setClient(entityCSP.getClient().getUrl());
		transItCSP.setServiceProvider(entityCSP.getServiceProviderUri());
		if (entityCSP.getSupplier() != null)
			transItCSP.setSupplier(entityCSP.getSupplier()
					.getUniformResourceLocator());
		return transItCSP;
	}
}
