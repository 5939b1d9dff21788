package com.dortanex.transIT.tools.rendering;

/**
 * Renders objects into a representation of type T.
 */
public interface ObjectRenderer<T> {

	T render(Object object, RenderingIntent intent);
}
