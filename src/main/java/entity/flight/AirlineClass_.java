/*
 * Static metamodel for AirlineClass, filled by the provider, giving typed handles on its id, name,
 * code and display order.
 */
package entity.flight;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AirlineClass.class)
public abstract class AirlineClass_ {

	public static volatile SingularAttribute<AirlineClass, Integer> classId;
	public static volatile SingularAttribute<AirlineClass, String> name;
	public static volatile SingularAttribute<AirlineClass, Integer> displayOrder;
	public static volatile SingularAttribute<AirlineClass, String> code;

}
