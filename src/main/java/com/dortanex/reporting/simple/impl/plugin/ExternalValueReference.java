package com.dortanex.reporting.simple.impl.plugin;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * An external value reference is used when a column in a query's ResultSet references a value that is sourced from a
 * ColumnValueProducer.  It holds parameter bindings, which are resolved during processing of query results.
 */
public class ExternalValueReference extends PluginValueReference implements Serializable {

	/** Name of ColumnValueProducer which provides the value */
	private String producerName;

	/** Specs for parameters.  These are either known literal values of names of columns in the row result holding values */
	private Map<String,String>parameterSpecs = new HashMap<>();

	public ExternalValueReference() {
	}

	/**
	 * The result column name goes to the superclass, so equals and hashCode include it.
	 */
	public ExternalValueReference(String producerName, Map<String,String>parameterSpecs, String resultColumnName) {
		super(resultColumnName);
		setProducerName(producerName);
		// Entries are copied into this object's own map, so later changes to the caller's map do
		// not reach it.
		if (parameterSpecs != null && !parameterSpecs.isEmpty()) {
			getParameterSpecs().putAll(parameterSpecs);
		}
	}

	public String getProducerName() {
		return producerName;
	}

	public void setProducerName(String producerName) {
		this.producerName = producerName;
	}

	/**
	 * This returns the live map, which decode fills directly. Changing it after the reference is
	 * stored in a hashed collection changes hashCode.
	 */
	public Map<String, String> getParameterSpecs() {
		return parameterSpecs;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ExternalValueReference)) return false;
		if (!super.equals(o)) return false;

		ExternalValueReference that = (ExternalValueReference) o;

		// Each value is either a quoted literal or a column name. ReportValueProducerConnector
		// tells them apart by STRING_LITERAL.
		if (parameterSpecs != null ? !parameterSpecs.equals(that.parameterSpecs) : that.parameterSpecs != null)
			return false;
		if (producerName != null ? !producerName.equals(that.producerName) : that.producerName != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (producerName != null ? producerName.hashCode() : 0);
		result = 31 * result + (parameterSpecs != null ? parameterSpecs.hashCode() : 0);
		return result;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		out.writeObject(getResultColumnName());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		setResultColumnName((String) in.readObject());
	}

	@Override
	public String toString() {
		return "ExternalValueReference{" +
				"producerName='" + producerName + '\'' +
				", parameterSpecs=" + parameterSpecs +
				", resultColumnName='" + getResultColumnName() + '\'' +
				'}';
	}
}
