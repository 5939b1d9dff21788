/*
 * Builds a dropdown option list of loyalty programs. The constructor fetches the programs through
 * DatabaseOperations and copies them, in order, behind a leading placeholder entry, and
 * getFreqTravProgLinkedList returns that list. All loading happens once, at construction.
 */
package utility.dataobjects.display;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;

import org.apache.struts.util.LabelValueBean;

import utility.DatabaseOperations;
import utility.Debug;

public class FrequentTravellerPrograms {
	
	@SuppressWarnings("unused")
	private FrequentTravellerPrograms frequentTravellerPrograms;
	@SuppressWarnings("unchecked")
	private LinkedList freqTravProgLinkedList = null;
	@SuppressWarnings("unchecked")
	private ArrayList freqTravProgArrayList = null;
	@SuppressWarnings("unused")
	private Long supplierID = null;

	@SuppressWarnings("unchecked")
	public FrequentTravellerPrograms(String supplierName)
			throws SQLException {
		Debug.println("Getting Vehicle Classes ...");
		freqTravProgLinkedList = new LinkedList();
		try {
			DatabaseOperations databaseOperations = new DatabaseOperations();
			freqTravProgArrayList = databaseOperations.getFrequentTravellerPrograms();
			// The placeholder goes first with an empty value, so a form that submits it sends ""
			// for no program chosen.
			freqTravProgLinkedList.add(new LabelValueBean(
					"- No Loyalty Program Selected -", ""));

			for (int i = 0; i < freqTravProgArrayList.size(); i++) {
				freqTravProgLinkedList.add(freqTravProgArrayList.get(i));
			}
		} catch (SQLException e) {
			e.printStackTrace();
			// Callers get a new, empty SQLException; the original's details appear only in the
			// printed stack trace.
			throw new SQLException();
		}
	}

	@SuppressWarnings("unchecked")
	public LinkedList getFreqTravProgLinkedList() {
		return freqTravProgLinkedList;
	}
}
