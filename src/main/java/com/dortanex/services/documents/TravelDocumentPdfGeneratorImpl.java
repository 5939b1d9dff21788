/*
 * Serves itinerary and voucher requests from one stateless bean exposed under two local views.
 * Both paths start with generateDocumentation, which loads the trip and builds documentation for
 * every traveller mapped to it. generateVoucher then prunes services before rendering. render
 * marshals the result through JAXB, streams it through the stylesheet into FOP and returns the PDF
 * bytes.
 */
package com.dortanex.services.documents;

import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2011a.parking.Parking;
import com.dortanex.transit._2013b.rail.RailTransit;
import com.dortanex.transit._2014a.traveller.documentation.TravellerDocumentation;
import com.dortanex.trip.itinerary.documentation.GenerateTravellerDocumentationRequest;
import com.dortanex.trip.itinerary.documentation.TravellerDocumentationGenerator;
import com.dortanex.xslt.utilities.XSLTTransform;

import entity.Trip;
import entity.TripTravellerMap;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.util.JAXBSource;
import javax.xml.namespace.QName;
import javax.xml.transform.sax.SAXResult;

import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.MimeConstants;

import session.service.TripServiceLocal;

/**
 * Renders itineraries and vouchers as PDF. The trip's traveller documentation is marshalled to
 * XML, turned into XSL-FO by a stylesheet and rendered by FOP. A voucher holds only the services
 * whose confirmation number is the requested reservation number.
 */
@Stateless
@Local({ItineraryDocumentGenerator.class, VoucherGenerator.class})
public class TravelDocumentPdfGeneratorImpl implements ItineraryDocumentGenerator, VoucherGenerator {

	// Loaded as a resource: render passes this name to XSLTTransform together with the bean's
	// class loader.
	private static final String XSLT_RESOURCE_NAME = "utility/xslt/documents/travellerDocumentation-to-xslfo.xsl";

	// Gives the marshalled documentation a named root element, so marshalling does not rely on a
	// root annotation on the class.
	private static final QName TRAVELLER_DOCUMENTATION_QNAME = new QName("http://dortanex.com/transIT/2014A/traveller/documentation", "travellerDocumentation");

	// Static so that every bean instance reuses one context. Only getContext reads or writes it.
	private static JAXBContext jaxbContext;

	@Inject
	TripServiceLocal tripService;

	@Inject
	TravellerDocumentationGenerator travellerDocumentationGenerator;

	@Override
	public TravelDocumentResponse generateItineraryDocument(TravelDocumentRequest request) throws Exception {
		TravellerDocumentation documentation = generateDocumentation(request);
		// The file name joins the order number and the requested format; for example, order 4711
		// with format pdf gives itinerary-4711.pdf. The content is rendered as PDF whatever the
		// format says.
		return new TravelDocumentResponse("itinerary-" + request.getOrderNumber() + "." + request.getFileFormat(),
				render(documentation, "Itinerary", request.getOrderNumber()));
	}

	@Override
	public TravelDocumentResponse generateVoucher(TravelDocumentRequest request) throws Exception {
		TravellerDocumentation documentation = generateDocumentation(request);
		// Iterator.remove deletes in place without a ConcurrentModificationException. For example,
		// services confirmed as R1, R2 and R3 with reservation R2 leave only R2. A null
		// reservation number removes all of them, so null is returned.
		Iterator<Service> services = documentation.getTripArrangements().getService().iterator();
		while (services.hasNext()) {
			String confirmationNumber = services.next().getServiceProviderConfirmationNumber();
			if ((request.getReservationNumber() == null) || !request.getReservationNumber().equals(confirmationNumber)) {
				services.remove();
			}
		}
		// A reservation that is not on the trip gets no voucher.
		if (documentation.getTripArrangements().getService().isEmpty()) {
			return null;
		}
		// The file name uses the reservation number, while the stylesheet still receives the order
		// number.
		return new TravelDocumentResponse("voucher-" + request.getReservationNumber() + "." + request.getFileFormat(),
				render(documentation, "Voucher", request.getOrderNumber()));
	}

	private TravellerDocumentation generateDocumentation(TravelDocumentRequest request) throws Exception {
		Trip trip = tripService.getTripFromCompanyURIAndOrderNumber(request.getOrderNumber(), request.getCompanyUri());
		GenerateTravellerDocumentationRequest documentationRequest = new GenerateTravellerDocumentationRequest(trip.getTrip_id());
		// Each traveller mapped to the trip adds its person id, so the documentation covers every
		// traveller on the trip.
		for (TripTravellerMap traveller : tripService.getTripTravellerMap(trip.getTrip_id())) {
			documentationRequest.getTravellerIds().add(traveller.getPerson().getPersonId());
		}
		return travellerDocumentationGenerator.generateDocumentation(documentationRequest).getTravellerDocumentation();
	}

	private byte[] render(TravellerDocumentation documentation, String title, String orderNumber) throws Exception {
		ByteArrayOutputStream docSink = new ByteArrayOutputStream(10000);
		FopFactory fopFactory = FopFactory.newInstance();
		// A new factory is made on each call. FOP writes the PDF into docSink as it consumes FO
		// events.
		Fop fop = fopFactory.newFop(MimeConstants.MIME_PDF, fopFactory.newFOUserAgent(), docSink);

		JAXBSource source = new JAXBSource(getContext(), new JAXBElement<TravellerDocumentation>(TRAVELLER_DOCUMENTATION_QNAME, TravellerDocumentation.class, documentation));
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("title", title);
		parameters.put("orderNumber", orderNumber);
		// The stylesheet's output goes as SAX events straight into FOP's handler, so no FO text is
		// kept. title and orderNumber reach the stylesheet as parameters.
		XSLTTransform.transform(source, new SAXResult(fop.getDefaultHandler()), XSLT_RESOURCE_NAME, getClass().getClassLoader(), parameters);
		// Read only after the transform returns, once FOP has seen the end of the document and
		// finished the PDF.
		return docSink.toByteArray();
	}

	/**
	 * Parking and rail are the services that no other schema type names as a subtype.
	 */
	private static synchronized JAXBContext getContext() throws JAXBException {
		// The class lock makes concurrent first calls build a single context, which JAXB then
		// allows to be shared across threads.
		if (jaxbContext == null) {
			jaxbContext = JAXBContext.newInstance(TravellerDocumentation.class, Parking.class, RailTransit.class);
		}
		return jaxbContext;
	}
}
