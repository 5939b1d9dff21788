/*
 * Holds the string values for filling an email template, keyed by placeholder name, in one map.
 * put and get handle single values. putGroupItem and getGroupItem handle repeated items: a per-key
 * counter numbers each stored copy, and the number is appended to the key in that same map.
 */
package emailtemplate.objects;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class EmailDataContainer {

	private HashMap identifiers = null;
	private HashMap groupItemCounters = null;
	private boolean debug = false;

	public EmailDataContainer() {
		identifiers = new HashMap();
		groupItemCounters = new HashMap();
	}

	/**
	 * A null value is stored as a single space, so get returns " " rather than null for a key that
	 * was set to null.
	 */
	public void put(String key, String value) {

		if (value == null)
			value = " ";

		identifiers.put(key, value);
	}

	public String get(String key) {
		return (String) identifiers.get(key);
	}

	/**
	 * The first call for key "item" stores under "item0" and sets the counter to 1; the next
	 * stores "item1". Keys share the map with put, so put("item0", x) would overwrite the first
	 * group item.
	 */
	public void putGroupItem(String key, String value) {

		if (value == null)
			value = " ";

		Object valueObject = groupItemCounters.get(key);
		if (valueObject == null) {
			valueObject = new Integer(0);
			groupItemCounters.put(key, valueObject);
		}


		Integer numberSoFar = (Integer) valueObject;

		identifiers.put(key + numberSoFar.toString(), value);

		// Remove previous instance
		groupItemCounters.remove(key);
		// put updated instance
		groupItemCounters.put(key, new Integer(numberSoFar.intValue() + 1));

	}

	/**
	 * Reads back key + number, so number 0 is the first item stored by putGroupItem; it returns
	 * null past the last one.
	 */
	public String getGroupItem(String key, int number) {
		return (String) identifiers.get(key + number);
	}


	/**
	 * Writes only the keys, not the values, to standard error, each followed by "->", with no
	 * newline, in HashMap iteration order, which is unspecified.
	 */
	public void printStack() {
		Set keyset = identifiers.keySet();
		Iterator it = keyset.iterator();

		while (it.hasNext()) {
			String i = (String) it.next();
			System.err.print(i + "->");
		}
	}

}
