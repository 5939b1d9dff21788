/*
 * Maps an account row in the Account table, owned one-to-one by a Members row through the
 * member_id column. The mapping annotations sit on the getters, so the provider reads and writes
 * state through each getter/setter pair. The status, program and account type values are plain
 * numeric columns with default names.
 */
package entity;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name="Account")
@NamedQueries(
		{
		// Positional parameter ?1 is compared with the linked member's member_id, reached through
		// the member association.
		@NamedQuery(
		name="Account.findByMemberId",
		query="select object(o) from Account o where o.member.member_id  = ?1"
		)
		}
		)
	public class Account {
		
		private Long accountId;
		private Members member;
		private Integer statusId;
		private Long programId;
		private Integer accountType;
		
		// Ids come from the account_ids sequence; allocationSize 1 makes each insert take exactly
		// the next sequence value.
		@Id
		@SequenceGenerator(allocationSize=1,name="account_sequence", sequenceName="account_ids")
		@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="account_sequence")
		public Long getAccountId() {
			return accountId;
		}
		public void setAccountId(Long accountId) {
			this.accountId = accountId;
		}
		// Cascade ALL carries every entity operation to the member, so removing an account also
		// removes its Members row.
		@OneToOne(cascade = {CascadeType.ALL}, targetEntity = entity.Members.class)
		@JoinColumn(name = "member_id")
		public Members getMember() {
			return member;
		}
		public void setMember(Members member) {
			this.member = member;
		}
		public Long getProgramId() {
			return programId;
		}
		public void setProgramId(Long programId) {
			this.programId = programId;
		}
		public Integer getStatusId() {
			return statusId;
		}
		public void setStatusId(Integer statusId) {
			this.statusId = statusId;
		}
		public Integer getAccountType() {
			return accountType;
		}
		public void setAccountType(Integer accountType) {
			this.accountType = accountType;
		}
		
		
}
