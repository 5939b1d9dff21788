/*
 * Accumulates service fee totals. addVat and addTotalExcl add to the running sums, and
 * getTotalIncl derives the inclusive figure on each call. Setting the fee list recomputes nothing,
 * so the totals must be added or set separately.
 */
package utility.dataobjects;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Holds a list of service fees together with their totals excluding VAT,
 * of VAT and including VAT.
 */
public class ServiceFeeTotalObject {
	
	private BigDecimal 	totalExclFee			= new BigDecimal("0.00");
	private BigDecimal 	totalVat 				= new BigDecimal("0.00");
	private BigDecimal 	totalIncl				= new BigDecimal("0.00");
	private ArrayList	serviceFeeArray 		= new ArrayList();
	
	public ServiceFeeTotalObject() {
			super();
	}

	public void addVat(BigDecimal vat){
		
		// A total nulled through its setter restarts from zero here; for example, after
		// setTotalVat(null), addVat(1.40) leaves 1.40. A null argument still throws.
		if (totalVat == null) totalVat = new BigDecimal("0");
		
		totalVat = totalVat.add(vat);
	}
	
	public void addTotalExcl(BigDecimal totalExcl){
		
		if (totalExclFee == null) totalExclFee = new BigDecimal("0");
		
		totalExclFee = totalExclFee.add(totalExcl);
	}
	
	public ArrayList getServiceFeeArray() {
		return serviceFeeArray;
	}
	
	public BigDecimal getTotalExclFee() {
		return totalExclFee;
	}
	
	public BigDecimal getTotalIncl() {
		
		try{
			// If either sum is null, the add throws and the exclusive sum is returned alone; for
			// example, 100.00 and 14.00 give 114.00.
			totalIncl = totalExclFee.add(totalVat);
		}catch (Exception e) {
			return totalExclFee;
		}
		
		return totalIncl;
	}
	
	public BigDecimal getTotalVat() {
		return totalVat;
	}
	
	public void setServiceFeeArray(ArrayList serviceFeeArray) {

		this.serviceFeeArray = serviceFeeArray;
	}
	
	public void setTotalExclFee(BigDecimal totalExcl) {
		this.totalExclFee = totalExcl;
	}
	
	public void setTotalIncl(BigDecimal totalIncl) {
		this.totalIncl = totalIncl;
	}
	
	public void setTotalVat(BigDecimal totalVat) {
		this.totalVat = totalVat;
	}
	
}
