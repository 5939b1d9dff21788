package entity;

import java.math.BigDecimal;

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

/**
 * Holds tax rate for a tax period for a tax code.
 */
@Entity
@NamedQueries({
	// A period matches when fromDate <= :fromDate and toDate > :toDate. The upper bound is strict,
	// so a period whose toDate equals :toDate is skipped.
	@NamedQuery(
	// Find the tax rate whose period covers the given dates for a tax code.
	name  = "RendarelTaxRate.findRendarelTaxRate",
	query = "SELECT Object(o) FROM RendarelTaxRate o JOIN o.taxPeriod p JOIN o.taxCode c WHERE p.toDate > :toDate AND p.fromDate <= :fromDate AND c.taxCode = :taxCode "
	)})
@SuppressWarnings("PMD")
public class RendarelTaxRate {
   
	private Long id;
	private RendarelTaxPeriod taxPeriod;
	private RendarelTaxCode taxCode;
	private BigDecimal taxAmount;
	private BigDecimal previousTaxAmount;
	
	 
	public RendarelTaxRate(){}

	   
	   
	 @Id 
	    @SequenceGenerator(
	            allocationSize = 1
	            , name = "kululataxrate"
	            , sequenceName = "kululataxrate_ids"
	        )
	  @GeneratedValue(
	            strategy = GenerationType.SEQUENCE,
	            generator = "kululataxrate" )

	public Long getId() {
			return id;
		}

		public void setId(Long id) {
			this.id = id;
		}
		// Cascade ALL means persisting or removing a rate also persists or removes its period,
		// linked through column periodid.
		@OneToOne(
		        cascade=CascadeType.ALL
		        
		 )
		@JoinColumn(
		        name="periodid" 
		        
		 )

		public RendarelTaxPeriod getTaxPeriod() {
			return taxPeriod;
		}

		public void setTaxPeriod(RendarelTaxPeriod taxPeriod) {
			this.taxPeriod = taxPeriod;
		}
		// The tax code through taxcodeid is cascaded on persist, merge and refresh only, so deleting
		// a rate leaves the code it points to, which other rates may share.
		@OneToOne(
		        cascade={CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH}
		       
		 )
		@JoinColumn(
		        name="taxcodeid"
		       
		 )
		public RendarelTaxCode getTaxCode() {
			return taxCode;
		}

		public void setTaxCode(RendarelTaxCode taxCode) {
			this.taxCode = taxCode;
		}

		
		// No annotation is needed here, because under property access an unannotated getter is
		// mapped as a basic column.
		public BigDecimal getTaxAmount() {
			return taxAmount;
		}

		public void setTaxAmount(BigDecimal taxAmount) {
			this.taxAmount = taxAmount;
		}
		

		public BigDecimal getPreviousTaxAmount() {
			return previousTaxAmount;
		}

		public void setPreviousTaxAmount(BigDecimal previousTaxAmount) {
			this.previousTaxAmount = previousTaxAmount;
		}

}
