/*
 * JPA entity for a policy: a URI, name, description, an activation flag and timestamp, the
 * governed entities it applies to and its constraints. With @Id on a getter, the provider reads
 * and writes state through the getter and setter pairs. Both child lists are cascaded, so saving
 * or deleting a policy does the same to its governed entities and constraints.
 */
package com.dortanex.policy.entity;

import com.dortanex.policy.entity.core.Constraint;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity(name = "Policy")
@NamedQueries({
		// findMaxId yields null on an empty table. The two governed-entity queries differ only in
		// active=true, so a null or false flag hides a policy from the first; with no DISTINCT, a
		// policy repeats once per matching governed entity.
		@NamedQuery(name = "Policy.findMaxId", query = "SELECT max(o.id) FROM Policy o"),
		@NamedQuery(name = "Policy.findByURI", query = "SELECT o FROM Policy o WHERE o.policyURI = ?1"),
		@NamedQuery(name = "Policy.findByGovernedEntityUri", query = "SELECT object(p) FROM Policy p JOIN p.governs g WHERE g.uri=?1 AND p.active=true"),
		@NamedQuery(name = "Policy.findAllByGovernedEntityUri", query = "SELECT object(p) FROM Policy p JOIN p.governs g WHERE g.uri=?1") })
public class Policy {
	private Long id;
	private String policyURI;
	private String name;
	private String description;
	private Boolean active;
	private Date activationDate;
	// Both lists start empty, but the setters accept any list, null included.
	private List<GovernedEntity> governs = new ArrayList<GovernedEntity>();
	private List<Constraint> constraints = new ArrayList<Constraint>();

	// Null until the policy is persisted; AUTO leaves the generation strategy to the provider.
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPolicyURI() {
		return policyURI;
	}

	public void setPolicyURI(String policyURI) {
		this.policyURI = policyURI;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Boolean isActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	@Temporal(TemporalType.TIMESTAMP)
	public Date getActivationDate() {
		return activationDate;
	}

	public void setActivationDate(Date activationDate) {
		this.activationDate = activationDate;
	}

	public void setGoverns(List<GovernedEntity> governs) {
		this.governs = governs;
	}

	// The foreign key governed_entity_id sits on the governed entity rows and points back at this
	// policy.
	@OneToMany(cascade = CascadeType.ALL)
	@JoinColumn(name = "governed_entity_id")
	public List<GovernedEntity> getGoverns() {
		return governs;
	}

	public void setConstraints(List<Constraint> constraints) {
		this.constraints = constraints;
	}

	// Likewise, constraint_id is a column on the constraint rows that references this policy.
	@OneToMany(cascade = CascadeType.ALL)
	@JoinColumn(name = "constraint_id")
	public List<Constraint> getConstraints() {
		return constraints;
	}

}
