/*
 * Checked exception naming the hotel field that was missing; the field name is appended to the
 * message and also kept for getRequiredField.
 */
package utility;

public class InvalidHotelDetails extends Exception {
	private String requiredField;

	public InvalidHotelDetails(String requiredField) {
		super(
				"Could not process request, accommodation provider's contact details were not provided: "
						+ requiredField);
		this.setRequiredField(requiredField);
	}

	public String getRequiredField() {
		return requiredField;
	}

	public void setRequiredField(String requiredField) {
		this.requiredField = requiredField;
	}
}
