package com.dortanex.tags.meaningful.util;

/**
 * Common rendering functions.
 */
public class NameRendering {
    /**
     * Renders a 'client-side' predicate URI by taking everything after the last '/'.
     * @param predicateUri the predicate URI
     *
     * @return user-friendly string description of the predicate
     */
    public static String predicateUriToHumanFriendly(String predicateUri) {
        // For example "a/b/hasRole" gives "hasRole". Null, or a URI with no '/', is returned
        // unchanged.
        if(predicateUri != null && predicateUri.contains("/")) {
            return predicateUri.substring(predicateUri.lastIndexOf('/') + 1);
        } else {
            return predicateUri;
        }
    }

    private NameRendering() {}
}
