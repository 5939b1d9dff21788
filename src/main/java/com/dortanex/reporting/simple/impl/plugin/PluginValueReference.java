package com.dortanex.reporting.simple.impl.plugin;

/**
 * A properly initialized ValueReference points to some data located within a ResultSet for a query whose requested column
 * sources its values from a ReportDataValueProducer.
 *
 */
public abstract class PluginValueReference {

	/** The name of the column in the result set generating the value */
	protected String resultColumnName;

	public PluginValueReference() {
	}

	public PluginValueReference(String resultColumnName) {
		setResultColumnName(resultColumnName);
	}

	public String getResultColumnName() {
		return resultColumnName;
	}

	public void setResultColumnName(String resultColumnName) {
		this.resultColumnName = resultColumnName;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Only the result column name is compared here. Subclasses add their own fields after
		// calling super.equals.
		if (!(o instanceof PluginValueReference)) return false;

		PluginValueReference that = (PluginValueReference) o;

		if (resultColumnName != null ? !resultColumnName.equals(that.resultColumnName) : that.resultColumnName != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// This hashes the same single field that equals compares.
		return resultColumnName != null ? resultColumnName.hashCode() : 0;
	}
}
