/*
 * Holds one cancellation rule from a response: a cancel-by date and a percent, both kept as
 * unparsed strings.
 */
package eRes.xml.parsers.parseObjects.HotelCancellationObjects;

public class CancelRule {

	private String cancelByDate=null;
	private String percent=null;

	public CancelRule() {

	}

	public CancelRule(String cbd,String pc) {
		this.cancelByDate=cbd;
		this.percent=pc;
	}

	public Object clone() {
		return new CancelRule(cancelByDate,percent);
	}

	@Override
	public String toString() {
		// With percent 50 and date D this gives "Cancel Rule: cost of 50% if cancellation occurs
		// before D" followed by a newline.
		return "Cancel Rule: "+"cost of "+percent+"% if cancellation occurs before "+cancelByDate+"\n";
	}

	public String getCancelByDate() {
		return cancelByDate;
	}

	public String getPercent() {		
		return percent;
	}

	public void setCancelByDate(String value) {
		cancelByDate=value;
	}

	public void setPercent(String value) {
		percent=value;
	}

}
