/*
 * Groups the instructions of a booking request by the supplier that issued each instruction's
 * quote. For every instruction it loads the stored quote record by the instruction's quote key,
 * unmarshals the saved XML message into an availability quote, and uses that quote's source as the
 * supplier key. Each instruction joins the existing group for that supplier or starts a new one.
 * Groups therefore appear in order of first occurrence, and instructions keep request order within
 * each group. Any failure reaches the caller as a RuntimeException.
 */
package com.dortanex.transit._2008a.suppliermanager.service;

import com.dortanex.transit._2008a.booking.BookingInstruction;
import com.dortanex.transit._2008a.booking.BookingRequest;
import com.dortanex.transit._2008a.jaxb.TransITJAXBContext;

import entity.persistence.quote.Quote;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import session.service.QuoteNotFoundException;

@WebService(serviceName = "SupplierManagerService", portName = "SupplierManagerServiceEndpoint",
        targetNamespace = "http://dortanex.com/transIT/2008A/supplierManager/service",
        endpointInterface = "com.dortanex.transit._2008a.suppliermanager.service.SupplierManager")
@Stateless
public class SupplierManagerImpl implements SupplierManager {

    private static final Logger LOG = Logger
            .getLogger(SupplierManagerImpl.class.getName());

    /**
     * The container injects this; it is used here only to look up stored quotes by primary key.
     */
    @PersistenceContext
    EntityManager entityManager;

    /**
     * The EJB container needs a public no-argument constructor to instantiate the stateless bean.
     */
    public SupplierManagerImpl() {

    }

    @Override
    public GroupBookingInstructionsResponse groupBookingInstructionsBySupplier(BookingRequest bookingRequest) {
        LOG.info("Executing operation groupBookingInstructionsBySupplier");
        try {

            GroupBookingInstructionsResponse _return = new GroupBookingInstructionsResponse();


            JAXBContext context = TransITJAXBContext.getContext();
            context.createMarshaller();
            new ObjectFactory();


            ArrayList<GroupedBookingInstruction> groupedBookingInstructionList = new ArrayList<GroupedBookingInstruction>();

            try {

                JAXBContext jc = TransITJAXBContext.getContext();
                // An Unmarshaller is not thread-safe, so one is created per call and reused for
                // every quote in this request.
                Unmarshaller u = jc.createUnmarshaller();

                // stored quote messages are parsed without DTDs or external entities
                XMLInputFactory xif = XMLInputFactory.newInstance();
                xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);

                for (BookingInstruction bookingInstruction : bookingRequest.getBookingInstruction()) {

                    // find returns null when no quote has this key, and that case becomes a
                    // QuoteNotFoundException.
                    Quote quoteDB = entityManager.find(Quote.class, bookingInstruction.getQuote());
                    if (quoteDB == null) {
                        throw new QuoteNotFoundException("quote not found...");
                    }

                    String message = new String(quoteDB.getMessage());
                    XMLStreamReader xsr = xif.createXMLStreamReader(new StringReader(message));

                    // The stored message's root element must map, in the shared context, to a
                    // JAXBElement holding an availability quote. Otherwise the casts fail, and the
                    // failure surfaces as a RuntimeException.
                    JAXBElement element = (JAXBElement) u.unmarshal(xsr);
                    com.dortanex.transit._2008a.availability.Quote quote = (com.dortanex.transit._2008a.availability.Quote) element.getValue();

                    boolean groupFound = false;
                    // Suppliers are compared by exact, case-sensitive string equality. For
                    // example, quotes with sources S1, S2, S1 give two groups: S1 holds the first
                    // and third instructions, and S2 holds the second.
                    for (GroupedBookingInstruction groupedBookingInstruction : groupedBookingInstructionList) {
                        if (groupedBookingInstruction.getSupplier().equals(quote.getSource())) {
                            groupedBookingInstruction.getBookingInstruction().add(bookingInstruction);
                            groupFound = true;
                        }
                    }
                    if (!groupFound) {
                        GroupedBookingInstruction groupedBookingInstruction = new GroupedBookingInstruction();

                        groupedBookingInstruction.setSupplier(quote.getSource());
                        ArrayList<BookingInstruction> bookingInstructionList = new ArrayList<BookingInstruction>();
                        bookingInstructionList.add(bookingInstruction);
                        groupedBookingInstruction.getBookingInstruction().addAll(bookingInstructionList);

                        groupedBookingInstructionList.add(groupedBookingInstruction);


                    }
                }
            } catch (QuoteNotFoundException e) {
                e.printStackTrace();
                // The exception is rethrown here and then wrapped by the outer catch, so callers
                // get a RuntimeException whose cause is the QuoteNotFoundException.
                throw e;

            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException();

            }

            // Groups are copied into the response only after every instruction is processed, so a
            // failure never yields a partial grouping. With no instructions, the response has no
            // groups.
            _return.getGroup().addAll(groupedBookingInstructionList);

            return _return;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

}
