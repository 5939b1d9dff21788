/*
 * Response holding a client's cost centres as Lob entities; the list starts empty, and the setter
 * can replace it, including with null.
 */
package com.dortanex.costCentre;

import entity.Lob;

import java.util.ArrayList;
import java.util.List;

public class FindAllCostCentresForClientResponse {
	

	private List<Lob> costCentres = new ArrayList<Lob>();


	public List<Lob> getCostCentres() {
		return costCentres;
	}


	public void setCostCentres(List<Lob> costCentres) {
		this.costCentres = costCentres;
	}

	

}
