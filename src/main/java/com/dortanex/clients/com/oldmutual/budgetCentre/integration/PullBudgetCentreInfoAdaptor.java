package com.dortanex.clients.com.oldmutual.budgetCentre.integration;

import com.oldmutual.integration.budgetcentres.BalancingEnityInfo;
import com.oldmutual.integration.budgetcentres.BudgetCentreInfo;
import com.oldmutual.integration.budgetcentres.BudgetCentreInfoRequest;
import com.oldmutual.integration.budgetcentres.soap.BudgetCentres;
import com.oldmutual.integration.budgetcentres.soap.BudgetCentresService;
import com.oldmutual.integration.budgetcentres.soap.SystemError;
import com.oldmutual.integration.budgetcentres.soap.UnknownBudgetCentre;
import com.dortanex.budgetCentre.integration.BudgetCentreDoesNotExistException;
import com.dortanex.budgetCentre.integration.InsufficientInformationException;
import com.dortanex.budgetCentre.integration.RetrieveBudgetCentreInfoRequest;
import com.dortanex.budgetCentre.integration.RetrieveBudgetCentreInfoResponse;
import com.dortanex.transit._2008a.corporate.CompanyComponentInfo;
import com.dortanex.transit._2012a.metadata.EmbeddedAtomicStatement;
import com.dortanex.xml.ws.confabulation.Direction;
import com.dortanex.xml.ws.confabulation.handlers.logging.LogSoapMessage;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.ValidatorFactory;
import javax.xml.namespace.QName;
import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.Handler;

import utility.Config;

/**
 * This class implements the adaptor
 * {@link com.dortanex.budgetCentre.integration.PullBudgetCentreInfoAdaptor} and is used to obtain information about
 * budget centres from the budget centre web service.
 */
@Stateless
@Local(com.dortanex.budgetCentre.integration.PullBudgetCentreInfoAdaptor.class)
public class PullBudgetCentreInfoAdaptor
    implements com.dortanex.budgetCentre.integration.PullBudgetCentreInfoAdaptor
{

    /**
     * Validates the request, requires a non-empty template name as the budget centre ID, and maps
     * service faults to domain or unchecked exceptions.
     */
    @Override
    public RetrieveBudgetCentreInfoResponse retrieveBudgetCentreInfo(RetrieveBudgetCentreInfoRequest request)
        throws BudgetCentreDoesNotExistException, InsufficientInformationException
    {
        // Check that the request conforms to the expected content.
        if (haveBeanValidationsBeenViolated(request)) {
            // Bean validation failures are unchecked, unlike a missing name; each violation has
            // already been logged.
            throw new RuntimeException("Invalid request specified.");
        }

        // Determine the budget centre ID.
        CompanyComponentInfo companyComponentInfo = request.getTemplate();
        String budgetCentreId = companyComponentInfo.getName();
        // A null or empty name is the only input problem reported as the checked
        // InsufficientInformationException.
        if ((budgetCentreId == null) || (budgetCentreId.isEmpty())) {
            throw new InsufficientInformationException("CompanyComponentInfo must specify a name");
        }

        // Attempt to obtain the budget centre info from the web service.
        BudgetCentreInfo budgetCentreInfo = null;
        try {
            BudgetCentreInfoRequest budgetCentreInfoRequest = new BudgetCentreInfoRequest();
            budgetCentreInfoRequest.setBudgetCentre(budgetCentreId);
            // The first call builds the service proxy lazily unless one was set beforehand.
            budgetCentreInfo = getBudgetCentres().getBudgetCentreInfo(budgetCentreInfoRequest).getBudgetCentre();
        }
        catch (UnknownBudgetCentre e) {
            // An unknown ID is an expected outcome, so it is logged only at fine level and mapped
            // to the checked does-not-exist exception.
            logger.fine("Unable to retrieve the budget centre information using budget centre ID '" + budgetCentreId + "'.");
            throw new BudgetCentreDoesNotExistException("The budget centre does not exist.");
        }
        catch (SystemError e) {
            // The fault info may be absent, so the log falls back to "(unspecified)."; the cause
            // is kept in the unchecked wrapper.
            logger.log(Level.SEVERE, "Unable to retrieve the budget centre information: System error: " + ((e.getFaultInfo() != null) ? e.getFaultInfo().getMessage() : "(unspecified).") );
            throw new RuntimeException(e);
        }
        catch (RemoteException e) {
            logger.log(Level.SEVERE, "Unable to retrieve the budget centre information: Remote exception: " + ((e.getMessage() != null) ? e.getMessage() : "(unspecified).") );
            throw new RuntimeException(e);
        }

        RetrieveBudgetCentreInfoResponse retrieveBudgetCentreInfoResponse = new RetrieveBudgetCentreInfoResponse();
        retrieveBudgetCentreInfoResponse.setBudgetCentreInfo(createCompanyComponentInfo(budgetCentreInfo));

        return retrieveBudgetCentreInfoResponse;
    }

    @Override
    public String getOrganisation() {
        return organisation;
    }

    @Override
    public String getAdapterDisplayName() {
        return adapterDisplayName;
    }

    /**
     * Sets the {@link BudgetCentres} budget centres web service proxy, if none has been set yet.
     *
     * @param budgetCentres The {@link BudgetCentres} budget centres web service proxy.
     */
    public void setBudgetCentres(BudgetCentres budgetCentres) {
        // Only the first non-null proxy is kept; later calls are ignored, including after a proxy
        // has been created lazily.
        budgetCentresReference.compareAndSet(null, budgetCentres);
    }

    /**
     * Provides access to the budget centres web service.
     *
     * @return The {@link BudgetCentres} budget centres web service proxy.
     */
    private BudgetCentres getBudgetCentres() {
        // Any failure here, such as a missing property, a bad URL or port creation, is logged and
        // rethrown unchecked.
        try {
            // Two threads can both pass this check and build a proxy; the compareAndSet below
            // keeps only the first, and both return that one.
            if (budgetCentresReference.get() == null) {
                logger.info("Creating Budget Centres service proxy to: " + Config.getProperty("old.mutual.pull.budget.centre.adaptor.budget.centres.service.wsdl"));

                // Create the {@link Service} to the Budget Centres web service.
                final BudgetCentresService budgetCentresService = new BudgetCentresService(new URL(Config.getProperty("old.mutual.pull.budget.centre.adaptor.budget.centres.service.wsdl")), new QName(Config.getProperty("old.mutual.pull.budget.centre.adaptor.budget.centres.service.namespace"), Config.getProperty("old.mutual.pull.budget.centre.adaptor.budget.centres.service.name")));

                // Create the port for the Budget Centres web service.
                BudgetCentres budgetCentres = budgetCentresService.getPort(new QName(Config.getProperty("old.mutual.pull.budget.centre.adaptor.budget.centres.service.namespace"), Config.getProperty("old.mutual.pull.budget.centre.adaptor.budget.centres.service.port")), BudgetCentres.class);

                // Create a logging handler for the Budget Centres web service port.
                Binding binding = ((BindingProvider) budgetCentres).getBinding();
                // JAX-WS returns a copy of the handler chain, so adding to it has no effect until
                // it is set back below.
                List<Handler> handlers = binding.getHandlerChain();
                handlers.add(new LogSoapMessage(Direction.Both));

                binding.setHandlerChain(handlers);

                // Loses to a proxy stored by another thread or by setBudgetCentres in the
                // meantime; this one is then discarded.
                budgetCentresReference.compareAndSet(null, budgetCentres);
            }

            return budgetCentresReference.get();
        }
        catch (Exception e) {
            logger.log(Level.SEVERE, "Failed to create a 'BudgetCentres' web service proxy: " + e, e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Performs bean validations and logs any violations that may occur.
     *
     * @param object The instance of the object that is to be validated.
     *
     * @return <code>true</code> if any violations have occurred, <code>false</code> otherwise.
     */
    private boolean haveBeanValidationsBeenViolated(Object object) {
        // A new validator is obtained on each call from the factory built once per instance.
        Set<ConstraintViolation<Object>> constraintViolations =
                                                             validatorFactory.getValidator().validate(object);

        // Numbers violations from 1 in the log, so three violations log as 1., 2. and 3.
        int count = 0;
        for (ConstraintViolation<Object> constraintViolation : constraintViolations) {
            ++count;
            logger.severe("Constraint violation " + count + ". = " + constraintViolation);
        }

        return (!constraintViolations.isEmpty());
    }

    /**
     * Creates a {@link CompanyComponentInfo} instance from the specified {@link BudgetCentreInfo} instance.
     *
     * @param budgetCentreInfo The {@link BudgetCentreInfo} instance.
     *
     * @return The {@link CompanyComponentInfo} instance.
     */
    private CompanyComponentInfo createCompanyComponentInfo(BudgetCentreInfo budgetCentreInfo) {
        CompanyComponentInfo companyComponentInfo = new CompanyComponentInfo();
        companyComponentInfo.setName(budgetCentreInfo.getId());

        // Description.
        if ((budgetCentreInfo.getDescription() != null) && (!budgetCentreInfo.getDescription().isEmpty())) {
            EmbeddedAtomicStatement description = new EmbeddedAtomicStatement();
            description.setPredicate("description");
            description.setValue(budgetCentreInfo.getDescription());
            companyComponentInfo.getMeta().add(description);
        }

        // Belongs to (balancing entity).
        if (budgetCentreInfo.getBelongsTo() != null) {
            BalancingEnityInfo balancingEnityInfo = budgetCentreInfo.getBelongsTo();
            CompanyComponentInfo parentCompanyComponentInfo = new CompanyComponentInfo();
            parentCompanyComponentInfo.setName(balancingEnityInfo.getId());
            // Description.
            if ((balancingEnityInfo.getDescription() != null) && (!balancingEnityInfo.getDescription().isEmpty())) {
                EmbeddedAtomicStatement description = new EmbeddedAtomicStatement();
                description.setPredicate("description");
                description.setValue(balancingEnityInfo.getDescription());
                parentCompanyComponentInfo.getMeta().add(description);
            }
            companyComponentInfo.setBelongsTo(parentCompanyComponentInfo);
        }

        return companyComponentInfo;
    }

    /** The Java logger. */
    private static Logger logger = Logger.getLogger(PullBudgetCentreInfoAdaptor.class.getName());

    /** Used to perform bean validations. */
    private ValidatorFactory validatorFactory = Validation.buildDefaultValidatorFactory();

    /**
     * This web service dependency is stored as a {@link AtomicReference} because it may be explicitly set or lazily
     * created on first use.
     */
    private AtomicReference<BudgetCentres> budgetCentresReference = new AtomicReference<BudgetCentres>();

    /**
     * The organisation for which this instance is built.
     */
    private static final String organisation = "http://www.oldmutual.com";

    /**
     * The name that is used to display adaptor information.
     */
    private static final String adapterDisplayName = "Old Mutual Finance";

}
