/*
 * Static metamodel for WorkStatus. The provider fills its four attribute fields at startup, and
 * criteria queries use them as type-safe references to the matching properties.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(WorkStatus.class)
public abstract class WorkStatus_ {

	public static volatile SingularAttribute<WorkStatus, String> urlWorkStatusAction;
	public static volatile SingularAttribute<WorkStatus, String> workstatusActionName;
	public static volatile SingularAttribute<WorkStatus, Long> workStatusId;
	public static volatile SingularAttribute<WorkStatus, String> action;

}
