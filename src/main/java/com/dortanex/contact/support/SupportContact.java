/*
 * Maps a JPA entity to the supportcontact table: a named contact with operating hours, tied to one
 * company (Merchants) and one Role, and owning one ContactDetail. The named query selects contacts
 * by company id and role name. The two many-to-one links are plain foreign keys, while the contact
 * detail follows the contact's lifecycle through cascading.
 */
package com.dortanex.contact.support;

import entity.ContactDetail;
import entity.Merchants;
import entity.Role;
import java.io.Serializable;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;

/**
 * A contact that a company's people in one role can turn to for support.
 */
@Entity
@Table(name = "supportcontact")
@NamedQueries({
	// Takes positional parameters: ?1 is matched against the merchant_id attribute of Merchants,
	// ?2 against the name attribute of Role. Renaming either attribute, or the merchants or role
	// fields here, breaks this query.
	@NamedQuery(name = "SupportContact.findByCompanyAndRole", query = "select o from SupportContact o where o.merchants.merchant_id = ?1 and o.role.name = ?2")
})
public class SupportContact implements Serializable {

	private static final long serialVersionUID = 1L;

	// The persistence provider picks the generation strategy; the id stays null until the entity
	// is persisted.
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Integer id;
	private String name;
	private String operatingHours;
	// Many contacts may point to the same company; the foreign key sits in column merchant_id.
	@ManyToOne
	@JoinColumn(name = "merchant_id")
	private Merchants merchants;
	// Many contacts may share one role; the foreign key sits in column role_id.
	@ManyToOne
	@JoinColumn(name = "role_id")
	private Role role;
	// Cascade ALL makes persist, merge, remove, refresh and detach on the contact apply to its
	// ContactDetail too.
	@OneToOne(cascade = CascadeType.ALL)
	@JoinColumn(name = "contactdetail_id")
	private ContactDetail contactDetail;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOperatingHours() {
		return operatingHours;
	}

	public void setOperatingHours(String operatingHours) {
		this.operatingHours = operatingHours;
	}

	public Merchants getMerchants() {
		return merchants;
	}

	public void setMerchants(Merchants merchants) {
		this.merchants = merchants;
	}

	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		this.role = role;
	}

	public ContactDetail getContactDetail() {
		return contactDetail;
	}

	public void setContactDetail(ContactDetail contactDetail) {
		this.contactDetail = contactDetail;
	}

}
