/*
 * A stateless SOAP endpoint that looks up purchase control suppliers and confirmations in a JPA
 * store and saves incoming purchase control results. Supplier rows are fetched with named queries
 * and copied into PurchaseControlSupplierInfo transfer objects. Confirmations are stored as
 * marshalled XML bytes, which persistPurchaseControl writes and both retrieve methods read back,
 * all through the shared TransITJAXBContext. A modification reads the stored XML, patches it and
 * writes it again. Missing confirmations raise the declared SOAP faults, while other bad input
 * raises RuntimeException.
 */
package com.dortanex.purchase.control;

import com.dortanex.transit._2008a.jaxb.TransITJAXBContext;
import com.dortanex.transit._2008a.purchase.control.ModificationConfirmation;
import com.dortanex.transit._2008a.purchase.control.ModificationException;
import com.dortanex.transit._2008a.purchase.control.PurchaseControlException;
import com.dortanex.transit._2008a.purchase.control.directory.GetPurchaseControlSuppliersByCompanyRequest;
import com.dortanex.transit._2008a.purchase.control.directory.GetPurchaseControlSuppliersByCompanyResponse;
import com.dortanex.transit._2008a.purchase.control.directory.PersistPurchaseControlRequest;
import com.dortanex.transit._2008a.purchase.control.directory.PersistPurchaseControlResponse;
import com.dortanex.transit._2008a.purchase.control.directory.PurchaseControlSupplierInfo;
import com.dortanex.transit._2008a.purchase.control.directory.PurchaseControlSupplierRequest;
import com.dortanex.transit._2008a.purchase.control.directory.PurchaseControlSupplierResponse;
import com.dortanex.transit._2008a.purchase.control.directory.RetrievePurchaseControlConfirmationForInvoiceRequest;
import com.dortanex.transit._2008a.purchase.control.directory.RetrievePurchaseControlConfirmationForInvoiceResponse;
import com.dortanex.transit._2008a.purchase.control.directory.RetrievePurchaseControlConfirmationWithUriRequest;
import com.dortanex.transit._2008a.purchase.control.directory.RetrievePurchaseControlConfirmationWithUriResponse;
import com.dortanex.transit._2008a.purchase.control.directory.servicesoap.NoPurchaseControlConfirmationForInvoice;
import com.dortanex.transit._2008a.purchase.control.directory.servicesoap.NoPurchaseControlConfirmationForUri;
import com.dortanex.transit._2008a.purchase.control.directory.servicesoap.NoSuchInvoice;
import com.dortanex.transit._2008a.purchase.control.directory.servicesoap.PurchaseControlDirectory;

import entity.CompanyPurchaseControlSupplier;
import entity.PurchaseControlConfirmation;
import entity.PurchaseControlSupplier;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.xml.sax.InputSource;

@WebService(endpointInterface = "com.dortanex.transit._2008a.purchase.control.directory.servicesoap.PurchaseControlDirectory", serviceName = "PurchaseControlDirectoryService", portName = "PurchaseControlDirectorySOAP", targetNamespace = "http://dortanex.com/transIT/2008A/purchase/control/directory/servicesoap")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@Stateless
@Local(PurchaseControlDirectory.class)
public class PurchaseControlDirectoryImpl implements PurchaseControlDirectory {
    /**
     * The container injects this entity manager. With default container-managed transactions, each
     * public method runs in a transaction, so merges are committed on return and a thrown
     * RuntimeException rolls them back.
     */
    @PersistenceContext
    EntityManager entityManager;

    @Override
    public PurchaseControlSupplierResponse getPurchaseControlSupplierInformation(PurchaseControlSupplierRequest purchaseControlSupplierRequest) {
        // Parameter 1 of the named query is bound to the requested uri. Zero, one or many
        // suppliers may match, and no match gives an empty response rather than a fault.
        TypedQuery<PurchaseControlSupplier> query = entityManager.createNamedQuery("PurchaseControlSupplier.findByUri", PurchaseControlSupplier.class);
        query.setParameter(1,purchaseControlSupplierRequest.getUri());
        PurchaseControlSupplierResponse result = new PurchaseControlSupplierResponse();
        // Each supplier is copied field by field, with its uniform resource locator going into the
        // info's uri.
        for(PurchaseControlSupplier purchaseControlSupplier : query.getResultList()){
            PurchaseControlSupplierInfo purchaseControlSupplierInfo = new PurchaseControlSupplierInfo();
            purchaseControlSupplierInfo.setUri(purchaseControlSupplier.getUniformResourceLocator());
            purchaseControlSupplierInfo.setDescription(purchaseControlSupplier.getDescription());
            purchaseControlSupplierInfo.setAccountName(purchaseControlSupplier.getAccountName());
            result.getPurchaseControlSupplierInfo().add(purchaseControlSupplierInfo);
        }
        return result;
    }

    @Override
    public GetPurchaseControlSuppliersByCompanyResponse getPurchaseControlSuppliersByCompany(GetPurchaseControlSuppliersByCompanyRequest getPurchaseControlSuppliersByCompanyRequest) {
        // The trim makes a whitespace-only company such as "  " fail the same way as null or "".
        if (getPurchaseControlSuppliersByCompanyRequest.getCompany() == null || getPurchaseControlSuppliersByCompanyRequest.getCompany().trim().isEmpty()){
            throw new RuntimeException("Cannot identify Company without uri");
        }
        // The query returns company-to-supplier link rows rather than suppliers, so each row's
        // supplier is unwrapped before copying. The response list getter here is
        // getPurchaseControlSuppliersInfo, not the one used by the single-uri lookup.
        TypedQuery<CompanyPurchaseControlSupplier> query = entityManager.createNamedQuery("CompanyPurchaseControlSupplier.findAllByCompanyUri", CompanyPurchaseControlSupplier.class);
        query.setParameter(1, getPurchaseControlSuppliersByCompanyRequest.getCompany());

        GetPurchaseControlSuppliersByCompanyResponse result = new GetPurchaseControlSuppliersByCompanyResponse();
        for (CompanyPurchaseControlSupplier companyPurchaseControlSupplier : query.getResultList()){
            PurchaseControlSupplier purchaseControlSupplier = companyPurchaseControlSupplier.getPurchaseControlSupplier();
            PurchaseControlSupplierInfo purchaseControlSupplierInfo = new PurchaseControlSupplierInfo();
            purchaseControlSupplierInfo.setUri(purchaseControlSupplier.getUniformResourceLocator());
            purchaseControlSupplierInfo.setDescription(purchaseControlSupplier.getDescription());
            purchaseControlSupplierInfo.setAccountName(purchaseControlSupplier.getAccountName());
            result.getPurchaseControlSuppliersInfo().add(purchaseControlSupplierInfo);
        }
        return result;
    }

    @Override
    public RetrievePurchaseControlConfirmationForInvoiceResponse retrievePurchaseControlConfirmationForInvoice(RetrievePurchaseControlConfirmationForInvoiceRequest retrievePurchaseControlConfirmationForInvoiceRequest) throws NoPurchaseControlConfirmationForInvoice, NoSuchInvoice {
        // A blank invoice is reported as a NoSuchInvoice fault, with a freshly built fault-info
        // bean as its detail.
        if (retrievePurchaseControlConfirmationForInvoiceRequest.getInvoice() == null || retrievePurchaseControlConfirmationForInvoiceRequest.getInvoice().trim().isEmpty()){
            throw new NoSuchInvoice("Cannot identify invoice without uri", new com.dortanex.transit._2008a.purchase.control.directory.NoSuchInvoice());
        }
        
    TypedQuery<PurchaseControlConfirmation> query = entityManager.createNamedQuery("PurchaseControlConfirmation.findByInvoiceUri", PurchaseControlConfirmation.class);
        query.setParameter(1,retrievePurchaseControlConfirmationForInvoiceRequest.getInvoice());
        // The invoice uri matched here is set on a confirmation by persistPurchaseControl when it
        // applies a modification; within this class that is the only place it is set.
        List<PurchaseControlConfirmation> purchaseControlConfirmations = query.getResultList();
        if (purchaseControlConfirmations.isEmpty()){
            throw new NoPurchaseControlConfirmationForInvoice("No Purchase Control Confirmation exists for invoice uri" + retrievePurchaseControlConfirmationForInvoiceRequest.getInvoice(),new com.dortanex.transit._2008a.purchase.control.directory.NoPurchaseControlConfirmationForInvoice());
        }
        else if (purchaseControlConfirmations.size() > 1){
            // Several matches are only logged at FINE. The first row is still used, in whatever
            // order the named query returns.
            logger.log(Level.FINE, "Found multiple PurchaseControlConfirmation for invoice uri " +  retrievePurchaseControlConfirmationForInvoiceRequest.getInvoice());
        }
        

        RetrievePurchaseControlConfirmationForInvoiceResponse result = new RetrievePurchaseControlConfirmationForInvoiceResponse();
        // The stored XML bytes are turned back into the TransIT confirmation; a JAXB failure
        // surfaces as a RuntimeException.
        result.setPurchaseControlConfirmation(unMarshalPurchaseControlConfirmation((purchaseControlConfirmations.get(0).getXml())));
        return result;
    }

    @Override
    public RetrievePurchaseControlConfirmationWithUriResponse retrievePurchaseControlConfirmationWithUri(RetrievePurchaseControlConfirmationWithUriRequest retrievePurchaseControlConfirmationWithUriRequest) throws NoPurchaseControlConfirmationForUri {
        // A blank uri is reported with the same not-found fault type as a uri that has no row.
        if (retrievePurchaseControlConfirmationWithUriRequest.getPurchaseControlConfirmationUri() == null || retrievePurchaseControlConfirmationWithUriRequest.getPurchaseControlConfirmationUri().trim().isEmpty()){
            throw new NoPurchaseControlConfirmationForUri("Cannot identify purchase control confirmation without uri", new com.dortanex.transit._2008a.purchase.control.directory.NoPurchaseControlConfirmationForUri());
        }
        
        TypedQuery<PurchaseControlConfirmation> query = entityManager.createNamedQuery("PurchaseControlConfirmation.findByUri", PurchaseControlConfirmation.class);
        query.setParameter(1, retrievePurchaseControlConfirmationWithUriRequest.getPurchaseControlConfirmationUri());
        List<PurchaseControlConfirmation> purchaseControlConfirmations = query.getResultList();
        if (purchaseControlConfirmations.isEmpty()){
            throw new NoPurchaseControlConfirmationForUri("No Purchase Control Confirmation exists for uri" + retrievePurchaseControlConfirmationWithUriRequest.getPurchaseControlConfirmationUri(), new com.dortanex.transit._2008a.purchase.control.directory.NoPurchaseControlConfirmationForUri());
        }
        else if (purchaseControlConfirmations.size() > 1){
            logger.log(Level.FINE, "Found multiple PurchaseControlConfirmation for invoice uri " +  retrievePurchaseControlConfirmationWithUriRequest.getPurchaseControlConfirmationUri());
        }
        
        // With duplicates, the first row returned by the query wins, as in the invoice lookup.
        PurchaseControlConfirmation purchaseControlConfirmation = purchaseControlConfirmations.get(0);
        
        RetrievePurchaseControlConfirmationWithUriResponse result = new RetrievePurchaseControlConfirmationWithUriResponse();
        result.setPurchaseControlConfirmation(unMarshalPurchaseControlConfirmation(purchaseControlConfirmation.getXml()));
        return result;
    }

    @Override
    public PersistPurchaseControlResponse persistPurchaseControl(PersistPurchaseControlRequest persistPurchaseControlRequest) {
        // Only a request with neither result set is rejected. Branches are tried in order, so when
        // both fields are set, only the purchaseControlResult branch can run.
        if (persistPurchaseControlRequest.getPurchaseControlResult() == null && persistPurchaseControlRequest.getPurchaseControlModifyResult() == null ){
            throw new RuntimeException("No Purchase Control Result to persist");
        }
        else if ((Object) persistPurchaseControlRequest.getPurchaseControlResult() instanceof com.dortanex.transit._2008a.purchase.control.PurchaseControlConfirmation){
                com.dortanex.transit._2008a.purchase.control.PurchaseControlConfirmation transitConfirmation = (com.dortanex.transit._2008a.purchase.control.PurchaseControlConfirmation) (Object) persistPurchaseControlRequest.getPurchaseControlResult();
            PurchaseControlConfirmation purchaseControlConfirmation = new PurchaseControlConfirmation();
            purchaseControlConfirmation.setSupplierReference(transitConfirmation.getSupplierReference());
            purchaseControlConfirmation.setUri(transitConfirmation.getUri());
            // getActivated() must be non-null here, or a NullPointerException aborts the call and
            // rolls back the transaction.
            purchaseControlConfirmation.setPurchaseControlIdentifier(transitConfirmation.getActivated().getPurchaseControlIdentifier());
            // The full confirmation is kept as XML so the retrieve methods can rebuild it.
            // Supplier reference, uri and identifier are copied into their own fields alongside
            // it.
            purchaseControlConfirmation.setXml(marshalPurchaseControlConfirmation(transitConfirmation));
            // The managed copy returned by merge is not needed, since the method does not touch
            // the entity again.
            entityManager.merge(purchaseControlConfirmation);
        }
        else if ((Object) persistPurchaseControlRequest.getPurchaseControlResult() instanceof PurchaseControlException){
            // For an exception result only the supplier reference and description are stored, with
            // no XML.
            PurchaseControlException transitException = (PurchaseControlException) (Object) persistPurchaseControlRequest.getPurchaseControlResult();
            entity.PurchaseControlException purchaseControlException = new entity.PurchaseControlException();
            purchaseControlException.setSupplierReference(transitException.getSupplierReference());
            purchaseControlException.setDescription(transitException.getDescription());
            entityManager.merge(purchaseControlException);
        }
        else if ((Object) persistPurchaseControlRequest.getPurchaseControlModifyResult() instanceof ModificationConfirmation){
            ModificationConfirmation modificationConfirmation = (ModificationConfirmation) (Object) persistPurchaseControlRequest.getPurchaseControlModifyResult();
            // The modification's original value is the uri of the confirmation being modified, and
            // it is looked up with the same query as retrievePurchaseControlConfirmationWithUri.
            String uri = modificationConfirmation.getOriginal();
            TypedQuery<PurchaseControlConfirmation> query = entityManager.createNamedQuery("PurchaseControlConfirmation.findByUri", PurchaseControlConfirmation.class);
            query.setParameter(1, uri);
            List<PurchaseControlConfirmation> purchaseControlConfirmations = query.getResultList();
            if (purchaseControlConfirmations.isEmpty()){
                // Unlike the retrieve methods, a missing confirmation here is a RuntimeException,
                // so the transaction rolls back.
                throw new RuntimeException("No Purchase Control Confirmation exists for uri" + uri);
            }
            else if (purchaseControlConfirmations.size() > 1){
                logger.log(Level.FINE, "Found multiple PurchaseControlConfirmation for uri " + uri);
            }
            PurchaseControlConfirmation purchaseControlConfirmation = purchaseControlConfirmations.get(0);
            purchaseControlConfirmation.setInvoiceUri(persistPurchaseControlRequest.getInvoice());
            // The stored XML is unmarshalled so that only the service information changes and
            // every other stored field stays as it was.
            com.dortanex.transit._2008a.purchase.control.PurchaseControlConfirmation confirmation = unMarshalPurchaseControlConfirmation(purchaseControlConfirmation.getXml());
            // Clearing before addAll replaces the list instead of appending to it. For example,
            // stored services A and B with modified services C leave only C.
            confirmation.getActivated().getServiceInformation().clear();
            confirmation.getActivated().getServiceInformation().addAll(modificationConfirmation.getModified().getActivated().getServiceInformation());
            purchaseControlConfirmation.setXml(marshalPurchaseControlConfirmation(confirmation));
            // The entity came from the query and is already managed, so merge returns the same
            // instance and the new invoice uri and XML are flushed at commit.
            entityManager.merge(purchaseControlConfirmation);
            
            
        }
        else if ((Object) persistPurchaseControlRequest.getPurchaseControlModifyResult() instanceof ModificationException){
            // A modification exception is only logged and nothing is stored.
            logger.log(Level.FINE, "Received purchase control ModificationException: " + persistPurchaseControlRequest.getPurchaseControlModifyResult());
        }
        else {
            // This line logs purchaseControlResult even when the unmatched value was the modify
            // result.
            logger.log(Level.FINE, "Unknown purchase control result: " + persistPurchaseControlRequest.getPurchaseControlResult());
        }
        PersistPurchaseControlResponse persistPurchaseControlResponse = new PersistPurchaseControlResponse();
        // The response echoes the request's purchaseControlResult, so a request that carries only
        // a modify result gets a response whose result is null.
        persistPurchaseControlResponse.setPurchaseControlResult(persistPurchaseControlRequest.getPurchaseControlResult());
        return persistPurchaseControlResponse;
    }

    /**
     * Reverses marshalPurchaseControlConfirmation; it expects bytes written by that method.
     */
    private com.dortanex.transit._2008a.purchase.control.PurchaseControlConfirmation unMarshalPurchaseControlConfirmation(byte[] xml) {
        try {
            JAXBContext jc = TransITJAXBContext.getContext();
            Unmarshaller u = jc.createUnmarshaller();
            InputSource xmlInput = new InputSource(new ByteArrayInputStream(xml));
            // The unchecked cast assumes the root element is a JAXBElement wrapping a
            // PurchaseControlConfirmation, which is what the ObjectFactory wrapper in the marshal
            // method produces. Any other root gives a ClassCastException.
            JAXBElement<com.dortanex.transit._2008a.purchase.control.PurchaseControlConfirmation> jbTree = (JAXBElement<com.dortanex.transit._2008a.purchase.control.PurchaseControlConfirmation>) u.unmarshal(xmlInput);
            return jbTree.getValue();
        }
        catch (JAXBException jxe){
            // The exception thrown next carries no message and no cause, so the JAXB details
            // appear only in this printed stack trace.
            jxe.printStackTrace();
            throw new RuntimeException();
        }
    }

    private byte[] marshalPurchaseControlConfirmation(com.dortanex.transit._2008a.purchase.control.PurchaseControlConfirmation transitConfirmation) {
        try {
            JAXBContext jc = TransITJAXBContext.getContext();

            Marshaller m = jc.createMarshaller();
            // Formatted output adds line breaks and indentation. The fragment setting suppresses
            // the XML declaration, which is why the encoding comment below matters.
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            m.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
            java.io.StringWriter sw = new StringWriter();

            // The confirmation type is marshalled through its ObjectFactory wrapper, which
            // supplies the root element name; the unmarshal helper relies on that JAXBElement
            // shape.
            com.dortanex.transit._2008a.purchase.control.ObjectFactory confirmationFactory = new com.dortanex.transit._2008a.purchase.control.ObjectFactory();
            m.marshal(confirmationFactory.createPurchaseControlConfirmation(transitConfirmation), sw);
            // The bytes are written as UTF-8, the encoding the parser assumes when no declaration
            // is present.
            return sw.toString().getBytes(StandardCharsets.UTF_8);
        }
        catch (JAXBException jxe){
            // As in the unmarshal helper, the failure details appear only in this printed trace.
            jxe.printStackTrace();
            throw new RuntimeException();
        }
    }

    /**
     * The logger is static and shared by all pooled instances. Every message in this class is
     * logged at FINE, which a default java.util.logging setup at INFO does not show.
     */
    private static final Logger logger = Logger.getLogger(PurchaseControlDirectoryImpl.class.getName());
}
