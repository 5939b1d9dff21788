/*
 * Carries one travel agent's related records between layers: the member, travel agent, contact,
 * account, administrator role, employee, company id and admin flag, each in its own field. It has
 * only plain getters and setters with no checks, and every field starts as null until it is set.
 */
package utility;

import entity.Account;
import entity.Contact;
import entity.Employee;
import entity.MemberRole;
import entity.Members;
import entity.TravelAgent;

public class TravelAgentDTO {
	Members members = null;
	TravelAgent travelAgent = null;
	Contact contact = null;
	Account account = null;
	MemberRole administrator = null;
	Long companyId = null;
	/**
	 * A Boolean rather than a boolean, so null means not set and is distinct from false.
	 */
	Boolean adminType;
	Employee employee;
	
	public Members getMembers() {
		return members;
	}
	public void setMembers(Members members) {
		this.members = members;
	}
	public TravelAgent getTravelAgent() {
		return travelAgent;
	}
	public void setTravelAgent(TravelAgent travelAgent) {
		this.travelAgent = travelAgent;
	}
	public Contact getContact() {
		return contact;
	}
	public void setContact(Contact contact) {
		this.contact = contact;
	}
	public Account getAccount() {
		return account;
	}
	public void setAccount(Account account) {
		this.account = account;
	}
	public MemberRole getAdministrator() {
		return administrator;
	}
	public void setAdministrator(MemberRole administrator) {
		this.administrator = administrator;
	}
	public Long getCompanyId() {
		return companyId;
	}
	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}
	public Boolean getAdminType() {
		return adminType;
	}
	public void setAdminType(Boolean adminType) {
		this.adminType = adminType;
	}
	public Employee getEmployee() {
		return employee;
	}
	public void setEmployee(Employee employee) {
		this.employee = employee;
	}

	
}
