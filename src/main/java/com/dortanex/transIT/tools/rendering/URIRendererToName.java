package com.dortanex.transIT.tools.rendering;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Derives a readable name from a URI that names a concept: the fragment, or else the last path
 * segment, decoded, with underscores as spaces. "http://en.wikipedia.org/wiki/Air_conditioning"
 * gives "Air conditioning".
 */
public final class URIRendererToName {

	private URIRendererToName() {
	}

	public static String renderToName(String uri) {
		if (uri == null) {
			return null;
		}
		String name = uri.trim();
		int fragment = name.lastIndexOf('#');
		if (fragment >= 0 && fragment < name.length() - 1) {
			name = name.substring(fragment + 1);
		} else {
			while (name.endsWith("/") || name.endsWith("#")) {
				name = name.substring(0, name.length() - 1);
			}
			name = name.substring(name.lastIndexOf('/') + 1);
		}
		try {
			name = URLDecoder.decode(name.replace("+", "%2B"), "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			// keep the segment as it is written
		}
		return name.replace('_', ' ').trim();
	}
}
