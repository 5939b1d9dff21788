package com.dortanex.tags.meaningful.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts between tag ids and tag URIs.
 */
public class TagIdentification {

    /**
     * The URI prefix for tags.
     */
    public static final String TAG_URI_PREFIX = "http://www.tags.example/tag/";

    /**
     * Parses an {@code URI} and returns the id associated with it.
     *
     * @param tagUri the URI to parse
     * @return the id of the URI. This method returns {@code null} if the
     *         parameter {@code URI} does not belong to the namespace
     *         {@code TAG_URI_PREFIX}
     */
    public static Long parseTagId(String tagUri) {
        // A null URI throws NullPointerException. matches() needs the whole string, so a trailing
        // slash gives null. More digits than a long can hold throw NumberFormatException.
        Matcher m = uriParser.matcher(tagUri);

        return m.matches() ? Long.parseLong(m.group(1)) : null;
    }

    /**
     * Example: 42 gives the prefix followed by "42". A negative id gives "-42", which parseTagId
     * cannot read back because the pattern accepts digits only.
     */
    public static String createTagUri(long tagId) {
        return TAG_URI_PREFIX + tagId;
    }

    /**
     * The {@code uriParser} is a regexp parser for URIs.
     */
    public static final Pattern uriParser = Pattern
            .compile("http://www.tags.example/tag/(\\d+)");
}
