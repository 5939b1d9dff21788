/*
 * Maps a car group row in the cargroups table, keyed by a sequence-generated groupId. A separate
 * String id is used as a code by the named queries. findByAvisRegionCodeAndID matches region code
 * and id exactly. findByCodeAndSupplier lowers both sides of the id test, so a parameter "cdmr"
 * finds a stored "CDMR" for the given carsupplierid.
 */
package entity.carRental;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "cargroups")
@NamedQueries({
		@NamedQuery(name = "Cargroups.findByAvisRegionCodeAndID", query = "select o from Cargroups o where o.avisregioncode = ?1 and o.id  = ?2"),
		@NamedQuery(name = "Cargroups.findByCodeAndSupplier", query = "select o from Cargroups o where lower(o.id) = lower(?1) and o.carsupplierid =?2") })
public class Cargroups implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long groupId;

	// id is an ordinary column, not the primary key, and no mapping here makes it unique.
	private String id;

	private String description;

	private Long carsupplierid;

	private String avisregioncode;

	private Integer status;

	private Integer carsuppliertype;

	private Integer ranking;

	// JPA uses this no-argument constructor when it loads rows.
	public Cargroups() {
	}

	// Sets only the key and leaves every other property null.
	public Cargroups(Long groupid) {
		groupId = groupid;
	}

	// allocationSize=1 draws one cargroup_ids value per insert, stored in the groupid column,
	// which may not be null.
	@Id
	@SequenceGenerator(allocationSize = 1, name = "cargroup_sequence", sequenceName = "cargroup_ids")
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "cargroup_sequence")
	@Column(name = "groupid", nullable = false)
	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getCarsupplierid() {
		return carsupplierid;
	}

	public void setCarsupplierid(Long carsupplierid) {
		this.carsupplierid = carsupplierid;
	}

	public String getAvisregioncode() {
		return avisregioncode;
	}

	public void setAvisregioncode(String avisregioncode) {
		this.avisregioncode = avisregioncode;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getCarsuppliertype() {
		return carsuppliertype;
	}

	public void setCarsuppliertype(Integer carsuppliertype) {
		this.carsuppliertype = carsuppliertype;
	}

	public Integer getRanking() {
		return ranking;
	}

	public void setRanking(Integer ranking) {
		this.ranking = ranking;
	}

}
