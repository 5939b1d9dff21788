/*
 * JPA static metamodel for TripRequirements, filled by the persistence provider at runtime;
 * corporateTravelRequest appears as the stored byte array rather than an unmarshalled request, and
 * selectedQuotes as a list attribute.
 */
package entity.tripRequirements;

import com.dortanex.approval.SelectedQuoteUris;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TripRequirements.class)
public abstract class TripRequirements_ {

	public static volatile SingularAttribute<TripRequirements, byte[]> corporateTravelRequest;
	public static volatile ListAttribute<TripRequirements, SelectedQuoteUris> selectedQuotes;
	public static volatile SingularAttribute<TripRequirements, String> quoteResponseUri;
	public static volatile SingularAttribute<TripRequirements, String> uri;

}
