/*
 * Static JPA metamodel for AvisMiscellanousCodes. It gives Criteria queries typed handles to the
 * id, code and description, which stay null until the persistence provider starts.
 */
package entity.carRental;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AvisMiscellanousCodes.class)
public abstract class AvisMiscellanousCodes_ {

	public static volatile SingularAttribute<AvisMiscellanousCodes, Long> id;
	public static volatile SingularAttribute<AvisMiscellanousCodes, String> description;
	public static volatile SingularAttribute<AvisMiscellanousCodes, String> code;

}
