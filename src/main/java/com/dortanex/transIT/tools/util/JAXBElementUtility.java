package com.dortanex.transIT.tools.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.JAXBElement;

/**
 * Reads the values out of lists that mix JAXB elements with plain objects, as the lists of
 * substitutable schema elements do.
 */
public final class JAXBElementUtility {

	private JAXBElementUtility() {
	}

	/**
	 * The values, unwrapped from their JAXB elements, that are instances of the type, in list
	 * order. A null list gives an empty list.
	 */
	public static <T> List<T> getObjectsByType(Class<T> type, Collection<?> objects) {
		List<T> result = new ArrayList<T>();
		if (objects != null) {
			for (Object object : objects) {
				Object value = object instanceof JAXBElement ? ((JAXBElement<?>) object).getValue() : object;
				if (type.isInstance(value)) {
					result.add(type.cast(value));
				}
			}
		}
		return result;
	}
}
