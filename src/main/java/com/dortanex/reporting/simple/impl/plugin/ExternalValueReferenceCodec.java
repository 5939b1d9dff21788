package com.dortanex.reporting.simple.impl.plugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Encoder/decoder that encodes value providing external plugins services as comments in a SQL, which typically look like
 * <pre>
 *     producer (param1=value1, param2=column1...) as resultColumnName
 * </pre>
 * <p></p>
 * Any number of parameter bindings may be present.  Parameter bindings can by by column name or by literal.
 * <p></p>
 * @code decode(String sqlComment) will return the #ExternalValueReference represented by the spec and #encode(Collection<? extends ExternalValueReference>)
 * will return an encoded string representing the list of value reference specs.
 *
 */
public class ExternalValueReferenceCodec {

	/**
	 * Given a clause of the form _producerName(param1=val1, param2=val2) as columnName_, return the #ExternalValueReference
	 * represented by the spec.
	 *
	 * @param externalValueSpecs any number of value specs must be present, including none for parameterless calls.
	 * @throws IllegalArgumentException if valueSpec is not present
	 */
	public static List<PluginValueReference>decode(String externalValueSpecs) throws IllegalArgumentException {
		// Only blank input throws. Non-blank text in which no line matches returns an empty list.
		if (externalValueSpecs == null || externalValueSpecs.trim().isEmpty()) throw new IllegalArgumentException("No external value references present in: " + externalValueSpecs);

		List<PluginValueReference> refs = new ArrayList<>();
		// The pattern is MULTILINE, so each line holds one reference and lines matching neither
		// form are skipped. "lookup(id=cust_id, lang='en') as label" gives producer lookup, two
		// bindings and column label. "${ a + b } as total" gives expression "a + b" and column
		// total.
		Matcher matcher = EXT_VAL_REF_SEARCH.matcher(externalValueSpecs);
		while (matcher.find()) {
			// Group 1 is set only by the first alternative, and groups 4 and 5 only by the second.
			if (matcher.group(1) != null) {
				// external value reference
				ExternalValueReference ref = new ExternalValueReference();
				ref.setProducerName(matcher.group(1));
				ref.setResultColumnName(matcher.group(3));

				// This is everything between the parentheses, which cannot itself contain ')'.
				String paramSpecs = matcher.group(2);
				if (paramSpecs != null && !paramSpecs.trim().isEmpty()) {
					Matcher paramBindingMatcher = EXT_VAL_REF_PARAMBINDING_SEARCH.matcher(paramSpecs);
					while (paramBindingMatcher.find()) {
						// Names and values stop at a space or comma, so a literal containing
						// either is split. A repeated name keeps its last value.
						ref.getParameterSpecs().put(paramBindingMatcher.group(1), paramBindingMatcher.group(2));
					}
				}

				refs.add(ref);
			}
			else if (matcher.group(4) != null && matcher.group(5) != null) {
				// expression reference
				refs.add(new ExpressionReference(matcher.group(4),matcher.group(5)));
			}
		}

		return refs;
	}

	/**
	 * Given a list of external value references, generate an encoded list.
	 *
	 * @param valueReferences value references
	 * @return the encoded list for the references
	 */
	public static String encode(Collection<? extends PluginValueReference> valueReferences) {
		// Null or empty input returns null, not an empty string.
		if (valueReferences == null || valueReferences.isEmpty()) return null;

		int entries = 0;
		String encContents = "";
		for (PluginValueReference valueRef : valueReferences) {
			// References are newline-separated because decode anchors each one to its own line.
			if (entries++ > 0) {
				 encContents += "\n";
			}

			if (valueRef instanceof ExternalValueReference) {
				ExternalValueReference pluginValueRef = (ExternalValueReference) valueRef;
				encContents += pluginValueRef.getProducerName();
				encContents += encodeParams(pluginValueRef.getParameterSpecs());
			}
			else if (valueRef instanceof ExpressionReference) {
				ExpressionReference exprRef = (ExpressionReference) valueRef;
				encContents += "${";
				// A null expression encodes as "${}", which decode's expression form does not
				// match.
				if (exprRef.getExpression() != null) {
					encContents += " " + exprRef.getExpression() + " " ;
				}
				encContents += "}" ;
			}
			else {
				// Only ExternalValueReference and ExpressionReference have an encoding.
				throw new RuntimeException("Unsupported type of PluginValueReference: " + valueRef.getClass().getName());
			}

			// decode requires " as column" on every line, so an entry without a column name is not
			// read back.
			if (valueRef.getResultColumnName() != null && !valueRef.getResultColumnName().isEmpty()) {
				encContents += " as " + valueRef.getResultColumnName();
			}
		}

		return encContents;
	}

	/**
	 * Generate parameter binding encoding for the given map
	 * @param paramBindings the parameter spec
	 * @return the encoding
	 */
	private static String encodeParams(Map<String, String> paramBindings) {
		// Empty parentheses are still written because decode's producer form requires them.
		if (paramBindings == null || paramBindings.isEmpty()) return "()";

		String encContents = "(";
		int entries = 0;
		for (Map.Entry<String, String> paramSpec : paramBindings.entrySet()) {
			if (entries++ > 0) {
				encContents += ", ";
			}
			// Pairs follow the map's iteration order, which for a HashMap need not match the
			// decoded text.
			encContents += paramSpec.getKey() + "=" + paramSpec.getValue();
		}
		encContents += ")";
		return encContents;
	}

	/**
	 * Evaluate types of PluginValueReference matches.
	 * group 1 - spec
	 * group 2 - parameter binding specs
	 * group 3 - result column name
	 * group 4 - expression
	 * group 5 - expression output column name
	 */
	private static final Pattern EXT_VAL_REF_SEARCH = Pattern.compile(
			"^\\s*([^ #\\r\\n]+)\\s*\\(\\s*([^\\)]*)\\s*\\)\\s+as\\s+([^ ]+)[ \\t]*$" +
					"|" +
					"^\\s*\\$\\{\\s*([^\\}]+?)\\s*\\}\\s+as\\s+([^ ]+)[ \\t]*$"
			,Pattern.MULTILINE);

	/**
	 * Each find yields one name=value pair. The optional trailing comma or space consumes a single
	 * separator, and spaces around '=' are allowed.
	 */
	private static final Pattern EXT_VAL_REF_PARAMBINDING_SEARCH = Pattern.compile(
			"\\s*([^ ,]+)\\s*=\\s*([^ ,]+)[, ]?");
}
