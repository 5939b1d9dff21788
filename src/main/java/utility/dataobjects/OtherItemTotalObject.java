/*
 * Keeps a list of OtherItemObject entries with three totals. Passing a list to setOtherItemsArray
 * recomputes all three totals from the items. The total setters overwrite a single figure without
 * touching the list, so calling them afterwards replaces the computed values.
 */
package utility.dataobjects;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Holds a list of OtherItemObjects together with their totals excluding VAT,
 * of VAT and including VAT.
 */
public class OtherItemTotalObject {

	private BigDecimal 	totalExcl				= new BigDecimal("0.00");
	private BigDecimal 	totalVat 				= new BigDecimal("0.00");
	private BigDecimal 	totalIncl				= new BigDecimal("0.00");
	private ArrayList	otherItemsArray 		= new ArrayList();
	
	
	public OtherItemTotalObject() {
			super();
	}

	
	public ArrayList getOtherItemsArray() {
		return otherItemsArray;
	}
	public BigDecimal getTotalExcl() {
		return totalExcl;
	}
	public BigDecimal getTotalIncl() {
		return totalIncl;
	}
	public BigDecimal getTotalVat() {
		return totalVat;
	}
	
	public void setOtherItemsArray(ArrayList otherItemsArray) {
		
		int otherItemsArraySize = 0;
		
		// A null list skips the recount, so the old totals are kept while the stored list becomes
		// null.
		if (otherItemsArray != null) {
			//Start at 0.00 as a BigDecimal
			this.totalExcl = new BigDecimal("0.00");
			this.totalVat = new BigDecimal("0.00");
			this.totalIncl = new BigDecimal("0.00");
			
			otherItemsArraySize = otherItemsArray.size();
		
			for(int i = 0; i < otherItemsArraySize; i++) {
				OtherItemObject tempOtherItemObj = (OtherItemObject)otherItemsArray.get(i);
				// Each entry must be an OtherItemObject with a non-null amount and VAT, or the
				// cast or add throws. For example, items of 10.00+1.40 and 5.00+0.70 give
				// totalExcl 15.00, totalVat 2.10 and totalIncl 17.10.
				totalExcl = totalExcl.add(tempOtherItemObj.getAmount());
				totalVat = totalVat.add(tempOtherItemObj.getVat());
			}	
			
			totalIncl = totalExcl.add(totalVat);
		}
		
		
		
		this.otherItemsArray = otherItemsArray;
	}
	
	public void setTotalExcl(BigDecimal totalExcl) {
		this.totalExcl = totalExcl;
	}
	public void setTotalIncl(BigDecimal totalIncl) {
		this.totalIncl = totalIncl;
	}
	public void setTotalVat(BigDecimal totalVat) {
		this.totalVat = totalVat;
	}
	
}
