package utility.dataobjects.display;

import java.util.LinkedList;

import org.apache.struts.util.LabelValueBean;

/**
 * Builds label/value lists of consecutive integers for select boxes.
 */
public class ListsOfIntegers {

	@SuppressWarnings("unused")
	private ListsOfIntegers listsOfIntegers;

	@SuppressWarnings("unchecked")
	private LinkedList integersLinkedList = null;

	/**
	 * 
	 * @param size The number of integers in the list
	 * @param base The starting integer in the list
	 * @param hasLeadingZero A boolean to indicate whether the integer should have a
	 *            leading 0 before it (ie: for day and month lists want 01, 02,
	 *            03, etc)
	 * @return the list of label/value beans
	 */
	@SuppressWarnings("unchecked")
	public LinkedList getIntegersLinkedList(int size, int base,
			boolean hasLeadingZero) {
		// Each call puts a new list in the field, so a list returned by an earlier call is not
		// changed by later calls.
		integersLinkedList = new LinkedList();

		int i = base;

		// Yields size values from base to base + size - 1. For example, size 12 and base 1 give 1
		// to 12. A size of zero or less gives an empty list.
		while (i < size + base) {
			// Only values below 10 get the zero. With base 1 the list reads 01 to 09, then 10, 11
			// and so on.
			if (hasLeadingZero && i < 10) {
				integersLinkedList.add(new LabelValueBean("0"
						+ Integer.toString(i), "0" + Integer.toString(i)));
			} else {
				integersLinkedList.add(new LabelValueBean(Integer.toString(i),
						Integer.toString(i)));
			}

			i++;
		}

		return integersLinkedList;
	}
	
	/**
	 * This method can be used to specify whether you want the first element blank. Useful in the case
	 * of a dropdown select-list.
	 * 
	 * @param size The number of integers in the list
	 * @param base The starting integer in the list
	 * @param hasLeadingZero A boolean to indicate whether the integer should have a
	 *            leading 0 before it (ie: for day and month lists want 01, 02,
	 *            03, etc)
	 * @param firstElementEmpty whether an empty element is put first
	 * @return the list of label/value beans
	 */
	@SuppressWarnings("unchecked")
	public LinkedList getIntegersLinkedList(int size, int base,
			boolean hasLeadingZero, boolean firstElementEmpty) {
		integersLinkedList = new LinkedList();

		// The blank entry is not counted in size, so the list holds size + 1 entries.
		if (firstElementEmpty) {
			integersLinkedList.add(new LabelValueBean("", ""));
		}
		
		int i = base;

		while (i < size + base) {
			if (hasLeadingZero && i < 10) {
				integersLinkedList.add(new LabelValueBean("0"
						+ Integer.toString(i), "0" + Integer.toString(i)));
			} else {
				integersLinkedList.add(new LabelValueBean(Integer.toString(i),
						Integer.toString(i)));
			}

			i++;
		}

		return integersLinkedList;
	}
}
