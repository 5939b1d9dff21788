/*
 * Holds one shared list of the 24 hour values, "00" to "23", each as a label/value pair with equal
 * label and value, for use as listbox options. getSingletonObject creates the single instance on
 * its first call, and that instance's constructor fills the static list; every later call returns
 * the same instance.
 */
package utility.dataobjects.display;

import java.util.LinkedList;

import org.apache.struts.util.LabelValueBean;

/**
 * This class acts as a singleton to store a LinkedList of hours in a 24 hour day, formatted
 * in the way most applicable for adding to a form as a listbox.
 *
 */
public class HoursInDay {
	/**
	 * Created lazily by getSingletonObject and stays null until its first call.
	 */
	private static HoursInDay hoursInDay;

	@SuppressWarnings("unchecked")
	private static LinkedList hoursLinkedList = null;

	/**
	 * Private, so getSingletonObject is the only way to construct it; running it again would
	 * replace the static list with a new one.
	 */
	@SuppressWarnings("unchecked")
	private HoursInDay() {
		hoursLinkedList = new LinkedList();
		hoursLinkedList.add(new LabelValueBean("00", "00"));
		hoursLinkedList.add(new LabelValueBean("01", "01"));
		hoursLinkedList.add(new LabelValueBean("02", "02"));
		hoursLinkedList.add(new LabelValueBean("03", "03"));
		hoursLinkedList.add(new LabelValueBean("04", "04"));
		hoursLinkedList.add(new LabelValueBean("05", "05"));
		hoursLinkedList.add(new LabelValueBean("06", "06"));
		hoursLinkedList.add(new LabelValueBean("07", "07"));
		hoursLinkedList.add(new LabelValueBean("08", "08"));
		hoursLinkedList.add(new LabelValueBean("09", "09"));
		hoursLinkedList.add(new LabelValueBean("10", "10"));
		hoursLinkedList.add(new LabelValueBean("11", "11"));
		hoursLinkedList.add(new LabelValueBean("12", "12"));
		hoursLinkedList.add(new LabelValueBean("13", "13"));
		hoursLinkedList.add(new LabelValueBean("14", "14"));
		hoursLinkedList.add(new LabelValueBean("15", "15"));
		hoursLinkedList.add(new LabelValueBean("16", "16"));
		hoursLinkedList.add(new LabelValueBean("17", "17"));
		hoursLinkedList.add(new LabelValueBean("18", "18"));
		hoursLinkedList.add(new LabelValueBean("19", "19"));
		hoursLinkedList.add(new LabelValueBean("20", "20"));
		hoursLinkedList.add(new LabelValueBean("21", "21"));
		hoursLinkedList.add(new LabelValueBean("22", "22"));
		hoursLinkedList.add(new LabelValueBean("23", "23"));
	}

	/**
	 * Synchronized so two threads calling at once cannot both see null and build two instances.
	 */
	public static synchronized HoursInDay getSingletonObject() {
		if (hoursInDay == null) {
			hoursInDay = new HoursInDay();
		}
		return hoursInDay;
	}

	/**
	 * Returns the shared list itself, so any change a caller makes to it is seen by every other
	 * caller.
	 */
	@SuppressWarnings("unchecked")
	public LinkedList getHoursLinkedList() {
		return hoursLinkedList;
	}

	/**
	 * Always throws, so clone cannot yield a second instance.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}
}
