/*
 * Gathers TreasuryEntryObjects in a list that the constructor creates. Entries can be added one at
 * a time, or copied from all entries of another group, and are read back by index.
 */
package utility.dataobjects;

import java.util.ArrayList;

public class TreasuryGroupEntryObject {
	
	ArrayList treasuryEntries=null;

	
	public ArrayList getTreasuryEntries() {
		return treasuryEntries;
	}

	public void setTreasuryEntries(ArrayList list) {
		treasuryEntries = list;
	}
	
	public void addEntry(TreasuryEntryObject o){
		treasuryEntries.add(o);
	}
	
	/**
	 * Copies references one by one, in order; a null group adds nothing.
	 */
	public void addEntries(TreasuryGroupEntryObject o){
		if(o!=null){
			for(int i=0;i<o.length();i++){
				treasuryEntries.add(o.get(i));
			}
		}
	}
	
	public TreasuryGroupEntryObject(){
		treasuryEntries=new ArrayList();
	}
	
	public int length(){
		if(treasuryEntries==null){
			return 0;
		}
		return treasuryEntries.size();
	}
	
	/**
	 * Returns null only when the list itself is null.
	 */
	public TreasuryEntryObject get(int i){
		if(treasuryEntries==null){
			return null;	
		}
		return (TreasuryEntryObject)treasuryEntries.get(i);
	}

}
