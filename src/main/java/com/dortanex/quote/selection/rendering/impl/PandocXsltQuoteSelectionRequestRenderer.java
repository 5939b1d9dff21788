/*
 * Renders a quote selection request in several steps. JAXB marshals it, an XSLT stylesheet turns
 * it into DocBook, and Pandoc streams that DocBook into PDF, DOCX or DocBook bytes held in memory.
 * For DOCX output, getDocxTemplate looks up a template document for the trip's travel agency
 * company and falls back to the trip's own company. When a template is found, the injected
 * DocxMerger merges the converted bytes into it. filterDocuments narrows document search results
 * to a single format. The trip service, documents service and merger are injected fields that the
 * setters can also replace.
 */
package com.dortanex.quote.selection.rendering.impl;

import com.dortanex.documents.DocumentMeta;
import com.dortanex.documents.DocumentResult;
import com.dortanex.documents.Documents;
import com.dortanex.documents.FindDocumentsRequest;
import com.dortanex.documents.FindDocumentsResponse;
import com.dortanex.documents.NoSuchDocumentException;
import com.dortanex.documents.RetrieveDocumentsRequest;
import com.dortanex.documents.RetrieveDocumentsResponse;
import com.dortanex.documents.docx.styling.DocxMerger;
import com.dortanex.external.pandoc.Format;
import com.dortanex.external.pandoc.PandocMisconfiguration;
import com.dortanex.external.pandoc.PandocNotInstalled;
import com.dortanex.external.pandoc.PandocOutputStream;
import com.dortanex.quote.selection.rendering.OutputFormats;
import com.dortanex.quote.selection.rendering.QuoteSelectionRequestRenderer;
import com.dortanex.quote.selection.rendering.RenderQuoteSelectionRequest;
import com.dortanex.quote.selection.rendering.RenderQuoteSelectionResponse;
import com.dortanex.quote.selection.rendering.UnsupportedOutputFormatException;
import com.dortanex.transit._2008a.jaxb.TransITJAXBContext;
import com.dortanex.transit._2015a.quote.selection.ObjectFactory;
import com.dortanex.xslt.utilities.XSLTTransform;

import entity.Trip;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.xml.bind.JAXBException;
import javax.xml.bind.util.JAXBSource;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXParseException;

import session.service.TripServiceLocal;
import session.service.UnknownTrip;

import utility.Config;

import static com.dortanex.quote.selection.rendering.OutputFormats.DOCBOOK;
import static com.dortanex.quote.selection.rendering.OutputFormats.DOCX;
import static com.dortanex.quote.selection.rendering.OutputFormats.PDF;

@Stateless
@Local(QuoteSelectionRequestRenderer.class)
public class PandocXsltQuoteSelectionRequestRenderer implements QuoteSelectionRequestRenderer
{
    /**
     * Translates each supported format into the Pandoc target format; a format missing here is
     * rejected as unsupported, even if OutputFormats knows it.
     */
    private static final Map<OutputFormats, Format.Output> outputFormat = new HashMap<OutputFormats, Format.Output>(){{
        put(DOCX, Format.Output.docx);
        put(PDF, Format.Output.pdf);
        put(DOCBOOK, Format.Output.docbook);
    }};

    private static final Logger logger = Logger.getLogger(PandocXsltQuoteSelectionRequestRenderer.class.getName());

    @Inject
    TripServiceLocal tripService;
    @Inject
    Documents documentsService;
    @Inject
    DocxMerger docxMerger;

    /**
     * JAXB, XML parsing and Pandoc setup failures are wrapped in RuntimeException, while
     * IOException from the stream or merge passes through unchanged.
     */
    @Override
    public RenderQuoteSelectionResponse renderQuoteSelection(RenderQuoteSelectionRequest req)
            throws UnsupportedOutputFormatException, UnknownTrip, NoSuchDocumentException, IOException, RuntimeException
    {
        final OutputFormats outFormat = OutputFormats.fromContentType(req.getOutputContentType());
        // HashMap allows a null key, so an unknown content type gives null here rather than
        // throwing, and the check below handles both nulls.
        final Format.Output pandocDestFmt = outputFormat.get(outFormat);

        if (outFormat == null || pandocDestFmt == null) {
            throw new UnsupportedOutputFormatException(req.getOutputContentType());
        }

        try {
            ByteArrayOutputStream convertedDocSink = new ByteArrayOutputStream();
            // Pandoc always reads DocBook, because the stylesheet below emits DocBook; section
            // numbering is turned on for every format.
            OutputStream docConverter = PandocOutputStream.builder().fromFormat(Format.Input.docbook).toFormat(pandocDestFmt).toDestination(convertedDocSink).withNumbering(true).build();
            try {
                // Wraps the request in its JAXB root element so it can be fed straight to the
                // transformer as a Source, without an intermediate XML string.
                final Source src = new JAXBSource(TransITJAXBContext.getContext().createMarshaller(), new ObjectFactory().createQuoteSelectionRequest(req.getQuoteSelectionRequest()));


                // Hands the stylesheet the configured internal callback host as imageHost.
                Map<String, Object> params = new HashMap<String, Object>(){{
                    put("imageHost", Config.getProperty("internal.callback.host"));
                }};

                // Writes the stylesheet output directly into the Pandoc stream, so transformation
                // and conversion run as a single pipeline.
                XSLTTransform.transform(src, new StreamResult(docConverter), "xslt_transit/docbook/QuoteSelectionRequest-to-quoteDoc.xsl", PandocXsltQuoteSelectionRequestRenderer.class.getClassLoader(), params);
            } finally {
                // Closed in finally whether or not the transform fails; the sink is read only
                // after this close.
                docConverter.close();
            }

            // For DOCX output, if a DOCX template is found, the converted bytes are merged into it.
            // Otherwise the plain conversion is returned.
            DocumentResult documentResult = outFormat == DOCX ? getDocxTemplate(req.getTripId()) : null;
            if (documentResult != null) {
                logger.fine("Applying 'DOCX' template styling");
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // The template comes first and the freshly converted document second; the merged
                // result is gathered in memory.
                docxMerger.mergeWithTemplate(new ByteArrayInputStream(documentResult.getData().getData()),new ByteArrayInputStream(convertedDocSink.toByteArray()), outputStream);
                // Echoes the requested content type string exactly as given, not the canonical
                // value from OutputFormats.
                return new RenderQuoteSelectionResponse(req.getOutputContentType(), outputStream.toByteArray());
            } else {
                return new RenderQuoteSelectionResponse(req.getOutputContentType(), convertedDocSink.toByteArray());
            }
        } catch (JAXBException e) {
            throw new RuntimeException("Internal Java/XML binding failed", e);
        } catch (SAXParseException e) {
            throw new RuntimeException("Internal XML Parsing failed", e);
        } catch (PandocNotInstalled | PandocMisconfiguration confProblem) {
            throw new RuntimeException("Pandoc configuration problem", confProblem);
        }
    }

    /**
     * Returns the first DOCX template found for the trip, or null when none can be found, which
     * makes the caller return the unmerged conversion.
     */
    private DocumentResult getDocxTemplate(Long tripId) throws NoSuchDocumentException, UnknownTrip
    {
        // An unknown trip id surfaces as UnknownTrip from the trip service rather than as null.
        Trip trip = tripService.getTrip(tripId);
        // Every link of the agency chain must be present to build a subject URI; otherwise no
        // search happens and null is returned.
        if (trip != null && trip.getTravelAgency() != null && trip.getTravelAgency().getCompany() != null && trip.getTravelAgency().getCompany().getUrl() != null) {
            // For a company URL U the subject URI is U followed by
            // /documents/templates/quote-selection-request.
            String subjUri = trip.getTravelAgency().getCompany().getUrl() + TEMPLATE_URI_POSTFIX;
            FindDocumentsRequest findDocumentsRequest = new FindDocumentsRequest(subjUri);
            FindDocumentsResponse documentsResponse = documentsService.findDocuments(findDocumentsRequest);
            // Search results may hold documents of any type, so only those whose content type maps
            // to DOCX are kept.
            List<DocumentMeta> documentMetas = filterDocuments(DOCX, documentsResponse.getResults());


            // The agency's company is searched first; the trip's own company is searched only when
            // that search leaves no DOCX documents.
            if (documentMetas.size() == 0) {
                logger.warning("No document template found for content-type: " + DOCX.getContentType() + ", tripId: " + tripId + ", subjectURI: " + subjUri + ". Before filtering by type, there were " + documentsResponse.getResults().size() + " documents found.");
                // fall back to the trip's own company template
                subjUri =  trip.getCompany().getUrl() + TEMPLATE_URI_POSTFIX;
                logger.warning("Will attempt to find with subjectURI: " + subjUri);
                findDocumentsRequest = new FindDocumentsRequest(subjUri);
                documentsResponse = documentsService.findDocuments(findDocumentsRequest);
                documentMetas = filterDocuments(DOCX, documentsResponse.getResults());

                if (documentMetas.size() == 0) {
                    logger.warning("No document template found for content-type: " + DOCX.getContentType() + ", tripId: " + tripId + ", subjectURI: " + subjUri + ". Before filtering by type, there were " + documentsResponse.getResults().size() + " documents found.");
                }
            }

            // When several templates match, only the first in the service's result order is used,
            // after a warning.
            if (documentMetas.size() > 0) {
                if (documentMetas.size() > 1) {
                    logger.warning("More than one document template found for content-type: " + DOCX.getContentType() + ", tripId: " + tripId + ", subjectURI: " + subjUri);
                }

                String documentUri = documentMetas.get(0).getDocument();
                RetrieveDocumentsRequest retrieveDocumentsRequest = new RetrieveDocumentsRequest();
                retrieveDocumentsRequest.getDocuments().add(documentUri);

                // Only the metadata came from the search; the template bytes are fetched in a
                // separate retrieve call.
                RetrieveDocumentsResponse retrieveDocumentsResponse = documentsService.retrieveDocuments(retrieveDocumentsRequest);
                if (retrieveDocumentsResponse.getResults().size() != 0) {
                    if (retrieveDocumentsResponse.getResults().size() > 1) {
                        logger.warning("More than one quote selection request template found, using first one: Trip: " + trip.getTrip_id() + ", uri: " + documentUri + ", content-type: " + DOCX);
                    }

                    // The caller reads the template bytes through getData().getData() on this
                    // result.
                    return retrieveDocumentsResponse.getResults().get(0);
                } else {
                    logger.warning("No document retrieved Trip: " + trip.getTrip_id() + ", uri: " + documentUri + ", content-type: " + DOCX);
                }

            }
        } else {
            // Reports [null] as the trip id when the trip itself is missing.
            logger.warning("Trip " +  (trip != null ? trip.getTrip_id() : "[null]") + " has no associated travel agency URI, unable to determine quote selection request document template.");
        }

        return null;
    }

    /**
     * Keeps the entries whose content type maps to the given format, in their original order;
     * entries with an unknown or null type map to null and are dropped, because equals(null) is
     * false.
     */
    private List<DocumentMeta> filterDocuments(OutputFormats outputFormat, List<DocumentMeta> results) {
        List<DocumentMeta> documentMetas = new ArrayList<>();
        for (DocumentMeta documentMeta : results)
        {
            if (outputFormat.equals(OutputFormats.fromContentType(documentMeta.getContentType()))) {
                documentMetas.add(documentMeta);
            }
        }

        return documentMetas;
    }


    /**
     * These setters replace the injected collaborators; each call reads whichever instance is set
     * at that moment.
     */
    public void setTripService(TripServiceLocal tripService)
    {
        this.tripService = tripService;
    }

    public void setDocumentsService(Documents documentsService)
    {
        this.documentsService = documentsService;
    }

    public void setDocxMerger(DocxMerger docxMerger)
    {
        this.docxMerger = docxMerger;
    }
}
