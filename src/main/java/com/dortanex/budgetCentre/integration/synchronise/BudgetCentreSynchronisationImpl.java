/*
 * Synchronises one local cost centre (a Lob) with an external system for one organisation.
 * updateFromExternal first picks the adaptor registered for the request's organisation URI and
 * looks up the local record by name and company. It then asks the adaptor for the centre, sending
 * a template that holds only the name. Depending on what exists locally and externally, it updates
 * and re-enables the local record or creates a new cost centre through CostCentreService. When the
 * adaptor reports the centre missing, an existing local record is marked disabled and
 * BudgetCentreDoesNotExist is thrown, carrying the adaptor's display name.
 */
package com.dortanex.budgetCentre.integration.synchronise;

import com.dortanex.budgetCentre.integration.BudgetCentreDoesNotExistException;
import com.dortanex.budgetCentre.integration.InsufficientInformationException;
import com.dortanex.budgetCentre.integration.PullBudgetCentreInfoAdaptor;
import com.dortanex.budgetCentre.integration.RetrieveBudgetCentreInfoRequest;
import com.dortanex.budgetCentre.integration.RetrieveBudgetCentreInfoResponse;
import com.dortanex.costCentre.CostCentreService;
import com.dortanex.transit._2008a.corporate.CompanyComponentInfo;
import com.dortanex.transit._2012a.metadata.EmbeddedAtomicStatement;

import entity.Lob;

import java.util.Date;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.enterprise.inject.Any;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;

import session.service.CompanyDoesNotExistException;
import session.service.CostCentreAlreadyExistException;
import session.service.CostCentreDoesNotExist;
import session.service.CreateCostCentreRequest;
import session.service.CreateCostCentreResponse;
import session.service.UnkownCostCentre;

public class BudgetCentreSynchronisationImpl implements BudgetCentreSynchronisation {

  /**
   * This holds every PullBudgetCentreInfoAdaptor bean regardless of qualifier; getAdapter rescans
   * all of them on each call.
   */
  @Inject @Any
  Instance<PullBudgetCentreInfoAdaptor> pullBudgetCentreInfoAdaptors;

  /**
   * This single service performs the local lookup, the update, the creation and the disabling of
   * cost centres.
   */
  @Inject
  CostCentreService budgetCentreService;

  @Override
  public UpdateBudgetCentreResponse updateFromExternal(final UpdateBudgetCentreRequest updateBudgetCentreRequest)
	  throws CompanyDoesNotExist, BudgetCentreDoesNotExist, NoBudgetCentreAdapter, InsufficeintInformation {
    // The outer try maps the lower-level InsufficientInformationException and
    // CompanyDoesNotExistException, whichever call raises them, onto this module's checked
    // exceptions.
    try {
      UpdateBudgetCentreResponse updateBudgetCentreResponse = new UpdateBudgetCentreResponse();
      logger.fine("Updating budget centre " + updateBudgetCentreRequest.getBudgetCentreName() +
		  " for organisation " + updateBudgetCentreRequest.getOrganisationUri() + " from external system");

      // NoBudgetCentreAdapter escapes here, before any local lookup. The adaptor name is captured
      // now so both the response and a later BudgetCentreDoesNotExist can report it.
      PullBudgetCentreInfoAdaptor pullBudgetCentreInfoAdaptor = getAdapter(updateBudgetCentreRequest.getOrganisationUri());
      String adaptorName = pullBudgetCentreInfoAdaptor.getAdapterDisplayName();
      updateBudgetCentreResponse.setVia(adaptorName);

      /*
       * Check whether the budget centre already exists locally
       */
      Lob locallyStoredBudgetCentre = budgetCentreService
	  .getLobByNameAndCompany(updateBudgetCentreRequest.getBudgetCentreName(), updateBudgetCentreRequest.getOrganisationUri());

      // The organisation is already fixed by the chosen adaptor, so the template only needs the
      // budget centre name.
      RetrieveBudgetCentreInfoRequest retrieveBudgetCentreInfoRequest = new RetrieveBudgetCentreInfoRequest();
      CompanyComponentInfo companyComponentInfo = new CompanyComponentInfo();
      companyComponentInfo.setName(updateBudgetCentreRequest.getBudgetCentreName());
      retrieveBudgetCentreInfoRequest.setTemplate(companyComponentInfo);

      // The inner try catches only the missing-centre case, while the local record is still in
      // scope so it can be disabled.
      try {
	RetrieveBudgetCentreInfoResponse retrieveBudgetCentreInfoResponse = pullBudgetCentreInfoAdaptor
	    .retrieveBudgetCentreInfo(retrieveBudgetCentreInfoRequest);

	CompanyComponentInfo externallyRetrieved = retrieveBudgetCentreInfoResponse.getBudgetCentreInfo();

	// The description is null when the adaptor returned no record or the record has no
	// "description" statement.
	String newDescription = externallyRetrieved != null ? getDescription(externallyRetrieved) : null;

	// With a local record and an external one, the local record is overwritten and persisted. With
	// a local record but a null external result, nothing is changed, yet the outcome is still
	// Updated with the stored values. With no local record, a new centre is created.
	if (locallyStoredBudgetCentre != null) {
	  if (externallyRetrieved != null) {
	    if (newDescription != null) {
	      // A null new description keeps the stored one, so an external record without a
	      // description never clears it.
	      locallyStoredBudgetCentre.setDescription(newDescription);
	    }
	    // The external name replaces the stored name, even when it differs from the name in the
	    // request.
	    locallyStoredBudgetCentre.setName(externallyRetrieved.getName());
	    // Clearing the flag undoes an earlier markAsDisabled from the missing-centre path below.
	    locallyStoredBudgetCentre.setDisabled(false);
	    locallyStoredBudgetCentre.setLastUpdated(new Date());

	    logger.info("Updated cost centre: " + locallyStoredBudgetCentre);
	    try {
	      budgetCentreService.updateCostCentre(locallyStoredBudgetCentre);
	    } catch (UnkownCostCentre unkownCostCentre) {
	      // UnkownCostCentre is not declared by this method, so it is rethrown as a
	      // RuntimeException.
	      throw new RuntimeException(unkownCostCentre);
	    }
	  }
	  updateBudgetCentreResponse.setUpdateBudgetCentreOutcome(UpdateBudgetCentreOutcome.Updated);
	  updateBudgetCentreResponse.setId(locallyStoredBudgetCentre.getLobid());
	  updateBudgetCentreResponse.setName(locallyStoredBudgetCentre.getName());
	  updateBudgetCentreResponse.setDescription(locallyStoredBudgetCentre.getDescription());
	} else {
	  try {
	    CreateCostCentreRequest createCostCentreRequest = new CreateCostCentreRequest();
	    createCostCentreRequest.setCompanyUri(updateBudgetCentreRequest.getOrganisationUri());
	    // The new centre takes the requested name, not the externally returned one as in the
	    // update branch; its description may be null.
	    createCostCentreRequest.setCostCentreName(updateBudgetCentreRequest.getBudgetCentreName());
	    createCostCentreRequest.setCostCentreDescription(newDescription);

	    CreateCostCentreResponse createCostCentreResponse =
		budgetCentreService
		    .createCostCentre(createCostCentreRequest);

	    logger.info("Created new cost centre: " + createCostCentreResponse);
	    updateBudgetCentreResponse.setUpdateBudgetCentreOutcome(UpdateBudgetCentreOutcome.Created);
	    updateBudgetCentreResponse.setId(createCostCentreResponse.getId());
	    updateBudgetCentreResponse.setName(createCostCentreResponse.getName());
	    updateBudgetCentreResponse.setDescription(newDescription);
	  } catch (CostCentreAlreadyExistException e) {
	    logger.log(Level.SEVERE,
		"Unexpected CostCentreAlreadyExistException when creating new Cost Centre: " +
		    updateBudgetCentreRequest.getBudgetCentreName() + " for " +
		    updateBudgetCentreRequest.getOrganisationUri(),
		e);
	    // After SEVERE logging, this is rethrown unchecked because the method does not declare
	    // CostCentreAlreadyExistException.
	    throw new RuntimeException(e);
	  }
	}

	return updateBudgetCentreResponse;
      } catch (BudgetCentreDoesNotExistException e) {
	// Only an existing local record is disabled; a CostCentreDoesNotExist while disabling is
	// ignored, and BudgetCentreDoesNotExist is thrown in every case.
	if (locallyStoredBudgetCentre != null) {
	  try {
	    budgetCentreService.markAsDisabled(locallyStoredBudgetCentre.getLobid());
	    logger.info("Marked cost centre as DISABLED (no longer exists on external system): " + locallyStoredBudgetCentre);
	  } catch (CostCentreDoesNotExist costCentreDoesNotExist) {
	  }
	}

	// The adaptor's message becomes the message and the adaptor name becomes via.
	throw new BudgetCentreDoesNotExist(e.getMessage(), adaptorName);
      }

    } catch (InsufficientInformationException e) {
      logger.log(Level.SEVERE, "Unable to retrieve budget centre information because not enough information was provided: " + e.getMessage(), e);
      // The original message only reaches the log; the thrown InsufficeintInformation carries no
      // message or cause.
      throw new InsufficeintInformation();
    } catch (CompanyDoesNotExistException e) {
      logger.severe("Could not find company with URI " + updateBudgetCentreRequest.getOrganisationUri());
      // The company's message is kept, but via is always null on this path.
      throw new CompanyDoesNotExist(e.getMessage(), null);
    }
  }

  /**
   * Retrieve the description from the list of meta statements
   * @param info - the record for which the description must be retrieved.
   */
  private String getDescription(final CompanyComponentInfo info) {
    // The first statement whose predicate is exactly "description" wins; later ones are ignored,
    // and null is returned when none matches.
    for (EmbeddedAtomicStatement statement : info.getMeta()) {
      if ("description".equals(statement.getPredicate())) {
	return statement.getValue();
      }
    }
    return null;
  }

  /**
   * This is a linear scan comparing each adaptor's organisation with equals. If several adaptors
   * report the same URI, the last one in iteration order is kept. With no match,
   * NoBudgetCentreAdapter is thrown.
   */
  private PullBudgetCentreInfoAdaptor getAdapter(final String organisation)
      throws NoBudgetCentreAdapter {
    PullBudgetCentreInfoAdaptor pullBudgetCentreInfoAdaptorMatch = null;
    Iterator<PullBudgetCentreInfoAdaptor> iterator = pullBudgetCentreInfoAdaptors.iterator();
    while (iterator.hasNext()) {
      PullBudgetCentreInfoAdaptor pullBudgetCentreInfoAdaptor = iterator.next();
      if (pullBudgetCentreInfoAdaptor.getOrganisation().equals(organisation)) {
        pullBudgetCentreInfoAdaptorMatch = pullBudgetCentreInfoAdaptor;
      }
    }
    if (pullBudgetCentreInfoAdaptorMatch == null) {
      throw new NoBudgetCentreAdapter();
    }
    return pullBudgetCentreInfoAdaptorMatch;
  }

  /**
   * This reuses getAdapter's lookup and turns its exception into false, so both methods agree on
   * which organisations are supported.
   */
  @Override
  public boolean hasAdapter(final String organisationUri) {
    boolean hasAdapter;
    try {
      getAdapter(organisationUri);
      hasAdapter = true;
    } catch (NoBudgetCentreAdapter noBudgetCentreAdapter) {
      hasAdapter = false;
    }
    return hasAdapter;
  }

  /**
   * These setters replace the injected collaborators directly, so the class can be wired without
   * CDI injection.
   */
  public void setBudgetCentreService(final CostCentreService costCentreService) {
    this.budgetCentreService = costCentreService;
  }

  public void setPullBudgetCentreInfoAdaptors(final Instance<PullBudgetCentreInfoAdaptor> pullBudgetCentreInfoAdaptors) {
    this.pullBudgetCentreInfoAdaptors = pullBudgetCentreInfoAdaptors;
  }

  /**
   * This is a java.util.logging logger shared by all instances of the class.
   */
  private static Logger logger =
      Logger.getLogger(BudgetCentreSynchronisationImpl.class.getName());

}
