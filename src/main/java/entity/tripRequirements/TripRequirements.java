package entity.tripRequirements;

import com.dortanex.approval.SelectedQuoteUris;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.corporate.ObjectFactory;
import com.dortanex.transit._2008a.jaxb.TransITJAXBContext;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;

/**
 * This entity is used to store the {@link CorporateTravelRequest }
 */
@Entity(name = "TripRequirements")
@NamedQueries({ @NamedQuery(name = "TripRequirements.findRequestByUri", query = "select o from TripRequirements o where o.uri = ?1") })
public class TripRequirements {

    // The uri is the primary key and the column holds at most 512 characters.
    @Id
    @Column(length = 512)
    private String uri;
    // The request is held as marshalled XML bytes rather than as mapped columns. Every get
    // unmarshals a new object, so changes to it are not stored until it is passed back to the
    // setter.
    private byte[] corporateTravelRequest;
    // Cascade ALL makes persisting, merging or removing these requirements do the same to the
    // selected quotes, which are linked through the triprequirements_uri column.
    @OneToMany(cascade = CascadeType.ALL, targetEntity = SelectedQuoteUris.class)
    @JoinColumn(name = "triprequirements_uri")
    private List<SelectedQuoteUris> selectedQuotes;
    private String quoteResponseUri;

    /**
     * 
     * @return {@link String} uri for this TripRequirements
     */
    public String getUri() {
        return uri;
    }

    /**
     * 
     * @param uri
     *            identifying this TripRequirements
     */
    public void setUri(final String uri) {
        this.uri = uri;
    }

    /**
     * 
     * @return {@link CorporateTravelRequest } unmarshalled from the stored
     *         xml, or null if none is stored
     */
    public CorporateTravelRequest getCorporateTravelRequest() {
        if (corporateTravelRequest != null) {
            try {

                JAXBContext context = TransITJAXBContext.getContext();
                Unmarshaller unMarshaller = context.createUnmarshaller();
                // Unmarshalling to a declared type does not depend on the root element name.
                // getValue unwraps the JAXBElement that the setter's ObjectFactory wrapper
                // produced.
                return unMarshaller.unmarshal(
                        new StreamSource(new ByteArrayInputStream(corporateTravelRequest)),
                        CorporateTravelRequest.class).getValue();

            } catch (final JAXBException e) {
                // A parse failure is rethrown unchecked and carries the uri, so callers need no
                // JAXBException handling.
                throw new RuntimeException("Couldn't unmarshal the byte[] to a corporate travel request for trip requirements with uri: " + uri, e);
            }
        }
        return null;
    }

    /**
     * 
     * @param request
     *            {@link CorporateTravelRequest } A {@link CorporateTravelRequest }
     *            or null value for requirements where a user is not required to
     *            submit a corporate travel request
     */
    public void setCorporateTravelRequest(final CorporateTravelRequest request) {
        if (request != null) {
            try {
                JAXBContext context = TransITJAXBContext.getContext();
                Marshaller marshaller = context.createMarshaller();
                StringWriter xmlWriter = new StringWriter();
                // ObjectFactory wraps the request in its root element before marshalling, so the
                // stored XML has a root element for the getter to read back.
                marshaller.marshal(new ObjectFactory().createCorporateTravelRequest(request), xmlWriter);
                // The XML text is turned into bytes using UTF-8, the encoding declared in the XML.
                corporateTravelRequest = xmlWriter.toString().getBytes(Charset.forName("UTF-8"));

            } catch (final JAXBException e) {
                throw new RuntimeException("Couldn't marshal the corporate travel request to a byte[] with uri: " + uri, e);

            }
        } else {
            // Null clears any stored bytes, so the getter then returns null.
            corporateTravelRequest = null;
        }
    }

    /**
     * 
     * @return {@link List } of {@link SelectedQuoteUris }
     */
    public List<SelectedQuoteUris> getSelectedQuotes() {
        return selectedQuotes;
    }

    /**
     * 
     * @param selectedQuotes
     *            {@link List} of {@link SelectedQuoteUris }
     */
    public void setSelectedQuotes(final List<SelectedQuoteUris> selectedQuotes) {
        this.selectedQuotes = selectedQuotes;
    }

    /**
     * 
     * @return uri
     *         for the {@link com.dortanex.transit._2008a.availability.QuoteResponse }
     */
    public String getQuoteResponseUri() {
        return quoteResponseUri;
    }

    /**
     * 
     * @param quoteResponseUri
     *            for the {@link com.dortanex.transit._2008a.availability.QuoteResponse }
     */
    public void setQuoteResponseUri(final String quoteResponseUri) {
        this.quoteResponseUri = quoteResponseUri;
    }

}
