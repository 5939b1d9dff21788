/*
 * Mutable holder pairing two untyped values. Both parts start null and can be set through the
 * two-argument constructor or later through the setters.
 */
package utility.dataobjects;

public class DualObject {
	private Object partOne = null;
	private Object partTwo = null;

	public DualObject() {

	}

	public DualObject(Object objPartOne, Object objPartTwo) {
		this.partOne = objPartOne;
		this.partTwo = objPartTwo;

	}

	public Object getPartOne() {
		return this.partOne;
	}

	public Object getPartTwo() {
		return this.partTwo;
	}

	public void setPartOne(Object partOne) {
		this.partOne = partOne;
	}

	public void setPartTwo(Object partTwo) {
		this.partTwo = partTwo;
	}

}
