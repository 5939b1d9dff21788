package com.dortanex.transIT.tools.rendering;

/**
 * What a rendering is for.
 */
public enum RenderingIntent {
	/** Every detail of the object, for logs and diagnosis. */
	Detail
}
