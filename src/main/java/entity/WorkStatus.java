/*
 * JPA entity holding a work status row: a sequence-generated id plus action, display-name and URL
 * strings. The mapping annotations sit on the getters, so the provider uses property access and
 * maps every getter/setter pair to a column.
 */
package entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;

/**
 * findByName filters on action, not on workstatusActionName, and binds the searched value as
 * positional parameter 1.
 */
@Entity(name="WorkStatus")
@NamedQueries(@NamedQuery(name="WorkStatus.findByName", query="select ws from WorkStatus ws where ws.action=?1"))
public class WorkStatus {

	private Long workStatusId;
	private String action;
	private String workstatusActionName;
	private String urlWorkStatusAction;
	
	/**
	 * allocationSize 1 makes each insert draw one value from workstatus_ids; the id stays null
	 * until persist.
	 */
	@Id
	@SequenceGenerator(allocationSize = 1, name = "workstatus_sequence", sequenceName = "workstatus_ids")
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "workstatus_sequence")
	public Long getWorkStatusId() {
		return workStatusId;
	}
	
	public void setWorkStatusId(Long workStatusId) {
		this.workStatusId = workStatusId;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public String getWorkstatusActionName() {
		return workstatusActionName;
	}
	public void setWorkstatusActionName(String workstatusActionName) {
		this.workstatusActionName = workstatusActionName;
	}
	public String getUrlWorkStatusAction() {
		return urlWorkStatusAction;
	}
	public void setUrlWorkStatusAction(String urlWorkStatusAction) {
		this.urlWorkStatusAction = urlWorkStatusAction;
	}
	
	
}
