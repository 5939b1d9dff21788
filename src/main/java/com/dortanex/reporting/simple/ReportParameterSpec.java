/*
 * Value object describing one report parameter: its name, whether it is required, its SQL type
 * name and its default. Equality and hashing cover all four fields, so specs can serve as set
 * members or map keys.
 */
package com.dortanex.reporting.simple;

import java.io.Serializable;

/**
 * A parameter that a report's SQL declares as ?{ name :: type default value }. A parameter with
 * no default is required.
 */
public class ReportParameterSpec implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	/**
	 * Stored on its own. Neither the constructors nor the setters derive it from defaultValue, so
	 * the caller keeps the two consistent.
	 */
	private boolean required;
	private String type;
	private String defaultValue;

	public ReportParameterSpec() {
		super();
	}

	public ReportParameterSpec(String name, boolean required, String type, String defaultValue) {
		super();
		this.name = name;
		this.required = required;
		this.type = type;
		this.defaultValue = defaultValue;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	/**
	 * @return the name of a java.sql.Types constant, upper case
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ReportParameterSpec)) return false;
		ReportParameterSpec that = (ReportParameterSpec) o;
		// Compares every field and treats two nulls as equal. For example, ("from", true, "DATE",
		// null) equals another spec with the same four values, but a differing defaultValue makes
		// them unequal.
		return required == that.required
				&& (name != null ? name.equals(that.name) : that.name == null)
				&& (type != null ? type.equals(that.type) : that.type == null)
				&& (defaultValue != null ? defaultValue.equals(that.defaultValue) : that.defaultValue == null);
	}

	@Override
	public int hashCode() {
		// Folds the fields in declaration order with the multiplier 31, and counts a null string
		// as 0. With every string null and required true, the running value goes 0, then 1, then
		// 31, then 961.
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + (required ? 1 : 0);
		result = 31 * result + (type != null ? type.hashCode() : 0);
		result = 31 * result + (defaultValue != null ? defaultValue.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// Quotes the string fields, so a null shows as 'null' and an empty value as ''.
		return "ReportParameterSpec{name='" + name + "', required=" + required + ", type='" + type
				+ "', defaultValue='" + defaultValue + "'}";
	}
}
