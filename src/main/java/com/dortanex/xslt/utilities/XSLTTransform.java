package com.dortanex.xslt.utilities;

import java.net.URL;
import java.util.Collections;
import java.util.Map;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.SourceLocator;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.SAXParseException;

/**
 * Runs XSLT stylesheets that are resources of the application (XSLT 2.0, with Saxon). A
 * stylesheet's includes and imports are resolved relative to the stylesheet.
 */
public final class XSLTTransform {

	private XSLTTransform() {
	}

	/**
	 * Transforms the source into the result with the stylesheet found under the resource name.
	 *
	 * @throws SAXParseException when the stylesheet is missing or fails, or the source is no
	 *             well-formed XML
	 */
	public static void transform(Source source, Result result, String stylesheetResource, ClassLoader classLoader) throws SAXParseException {
		transform(source, result, stylesheetResource, classLoader, Collections.<String, Object> emptyMap());
	}

	/**
	 * Transforms the source into the result with the stylesheet found under the resource name,
	 * passing the parameters given to the stylesheet by name.
	 *
	 * @throws SAXParseException when the stylesheet is missing or fails, or the source is no
	 *             well-formed XML
	 */
	public static void transform(Source source, Result result, String stylesheetResource, ClassLoader classLoader, Map<String, Object> parameters)
			throws SAXParseException {
		URL stylesheet = classLoader.getResource(stylesheetResource);
		if (stylesheet == null) {
			throw new SAXParseException("The stylesheet " + stylesheetResource + " cannot be found", null, stylesheetResource, -1, -1);
		}
		try {
			TransformerFactory factory = new net.sf.saxon.TransformerFactoryImpl();
			Transformer transformer = factory.newTransformer(new StreamSource(stylesheet.toExternalForm()));
			if (parameters != null) {
				for (Map.Entry<String, Object> parameter : parameters.entrySet()) {
					transformer.setParameter(parameter.getKey(), parameter.getValue());
				}
			}
			transformer.transform(source, result);
		} catch (TransformerException e) {
			SourceLocator locator = e.getLocator();
			throw new SAXParseException(e.getMessageAndLocation(), locator != null ? locator.getPublicId() : null,
					locator != null ? locator.getSystemId() : stylesheet.toExternalForm(), locator != null ? locator.getLineNumber() : -1,
					locator != null ? locator.getColumnNumber() : -1, e);
		}
	}
}
