/*
 * Persists a quote message as raw bytes under an id supplied by the caller, together with the time
 * it expires and the response it belongs to.
 */
package entity.persistence.quote;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class Quote implements Serializable {

    private static final long serialVersionUID = 1L;

    private byte[] message;
    private String quoteId;
    private Date expiryDate;
    private QuoteResponse quoteResponse;

    public byte[] getMessage() {
        return message;
    }

    public void setMessage(byte[] message) {
        this.message = message;
    }

    @Id
    public String getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    @Temporal(TemporalType.TIMESTAMP)
    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * Many quotes may point to one response, and with no cascade the response must already be
     * persisted when a quote is flushed.
     */
    @ManyToOne
    public QuoteResponse getQuoteResponse() {
        return quoteResponse;
    }

    public void setQuoteResponse(QuoteResponse quoteResponse) {
        this.quoteResponse = quoteResponse;
    }
}
