/*
 * Static metamodel for QuoteResponse, used to build type-checked Criteria queries; the JPA
 * provider fills these fields when the persistence unit starts, so they are null before that. The
 * three Quote lists use ListAttribute.
 */
package entity.persistence.quote;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(QuoteResponse.class)
public abstract class QuoteResponse_ {
	public static volatile SingularAttribute<QuoteResponse, byte[]> message;
	public static volatile SingularAttribute<QuoteResponse, Long> quoteResponseId;
	public static volatile ListAttribute<QuoteResponse, Quote> benchmark;
	public static volatile ListAttribute<QuoteResponse, Quote> cheapest;
	public static volatile ListAttribute<QuoteResponse, Quote> quotes;
	public static volatile SingularAttribute<QuoteResponse, String> quoteResponseUri;
}
