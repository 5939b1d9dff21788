/*
 * Maps a stored quote response: a raw message kept as bytes, a URI used as a lookup key, and three
 * lists of Quote rows. The quotes list is linked through each Quote's quoteResponse field, while
 * cheapest and benchmark each use their own join table, so one Quote can sit in several lists.
 */
package entity.persistence.quote;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.JoinTable;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.TableGenerator;

@Entity(name = "QuoteResponse")
@NamedQueries({
        // Both queries take one positional parameter. findByQuoteId joins only the quotes list, so
        // a quote held only in cheapest or benchmark is not found, and a response is returned once
        // per matching quote.
        @NamedQuery(name = "QuoteResponse.findByUri", query = "select o from QuoteResponse o where o.quoteResponseUri = ?1"),
        @NamedQuery(name = "QuoteResponse.findByQuoteId", query = "select o from QuoteResponse o, in(o.quotes) quotes where quotes.quoteId=?1") })
@TableGenerator(name = "quoteresponse_ids", table = "primary_keys", pkColumnName = "key",
        pkColumnValue = "quote_response", valueColumnName = "value")
public class QuoteResponse {

    private Long quoteResponseId;
    private byte[] message;
    // Lists start empty, so a new instance never returns null here unless a setter passes null.
    private List<Quote> quotes = new ArrayList<Quote>();
    private List<Quote> cheapest = new ArrayList<Quote>();
    private List<Quote> benchmark = new ArrayList<Quote>();
    private String quoteResponseUri;

    @Id
    @SequenceGenerator(allocationSize=1, name="quote_response_sequence", sequenceName="quoteresponse_ids")
    @GeneratedValue( strategy = GenerationType.SEQUENCE, generator="quote_response_sequence")
    public Long getQuoteResponseId() {
        return quoteResponseId;
    }

    public void setQuoteResponseId(Long quoteResponseId) {
        this.quoteResponseId = quoteResponseId;
    }

    public byte[] getMessage() {
        return message;
    }

    public void setMessage(byte[] message) {
        this.message = message;
    }

    // Quote owns this link, so a quote added here is only tied to this response once its
    // quoteResponse field is set too.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "quoteResponse")
    public List<Quote> getQuotes() {
        return quotes;
    }

    public void setQuotes(List<Quote> quotes) {
        this.quotes = quotes;
    }

    @OneToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "quoteresponse_cheapest")
    public List<Quote> getCheapest() {
        return cheapest;
    }

    public void setCheapest(List<Quote> cheapest) {
        this.cheapest = cheapest;
    }

    @OneToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "quoteresponse_benchmark")
    public List<Quote> getBenchmark() {
        return benchmark;
    }

    public void setBenchmark(List<Quote> benchmark) {
        this.benchmark = benchmark;
    }

    public String getQuoteResponseUri() {
        return quoteResponseUri;
    }

    public void setQuoteResponseUri(String quoteResponseUri) {
        this.quoteResponseUri = quoteResponseUri;
    }
}
