/*
 * Holds one inclusion description as a string, null until set.
 */
package zalvedor.xml.response.subobjects;

public class Inclusion 
{
	private String inclusionDescription = null;

	public String getInclusionDescription() {
		return inclusionDescription;
	}

	public void setInclusionDescription(String string) {
		inclusionDescription = string;
	}

}
