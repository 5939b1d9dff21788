/*
 * Static metamodel for Quote, filled by the JPA provider at startup; quoteResponse is the owning
 * side of QuoteResponse's quotes list.
 */
package entity.persistence.quote;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Quote.class)
public abstract class Quote_ {
	public static volatile SingularAttribute<Quote, byte[]> message;
	public static volatile SingularAttribute<Quote, String> quoteId;
	public static volatile SingularAttribute<Quote, Date> expiryDate;
	public static volatile SingularAttribute<Quote, QuoteResponse> quoteResponse;
}
