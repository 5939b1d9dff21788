package com.dortanex.transIT.tools.rendering;

/**
 * Hands out the renderer that produces representations of the type asked for. Text (String)
 * is the representation supported.
 */
public final class ObjectRendererFactory<T> {

	private final ObjectRenderer<T> renderer;

	private ObjectRendererFactory(ObjectRenderer<T> renderer) {
		this.renderer = renderer;
	}

	/**
	 * @throws IllegalArgumentException when no renderer produces the type asked for
	 */
	@SuppressWarnings("unchecked")
	public static <T> ObjectRendererFactory<T> getInstance(Class<T> representation) {
		if (representation == String.class) {
			return new ObjectRendererFactory<T>((ObjectRenderer<T>) new XmlTextRenderer());
		}
		throw new IllegalArgumentException("No renderer produces " + representation.getName());
	}

	public ObjectRenderer<T> getObjectRenderer() {
		return renderer;
	}
}
