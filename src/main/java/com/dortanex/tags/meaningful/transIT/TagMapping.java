/*
 * Converts tags into transIT embedded atomic statements that carry each tag's predicate and value.
 * The collection method feeds every tag through the single-tag method, which yields null for null
 * or private tags.
 */
package com.dortanex.tags.meaningful.transIT;

import com.dortanex.tags.meaningful.Tag;
import com.dortanex.transit._2012a.metadata.EmbeddedAtomicStatement;
import com.dortanex.util.collections.Collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Maps tags to transIT embedded atomic statements; private tags are skipped.
 */
public class TagMapping
{
    public static List<EmbeddedAtomicStatement> toEmbeddedAtomicStatements(Collection<? extends Tag> tags)
    {
        List<EmbeddedAtomicStatement> results = new ArrayList<>();

        // A null input collection gives an empty list rather than null.
        if (tags != null)
        {
            for (Tag tag : tags)
                Collections.safeAdd(results, toEmbeddedAtomicStatement(tag));
        }

        return results;
    }

    public static EmbeddedAtomicStatement toEmbeddedAtomicStatement(Tag tag)
    {
        // A null valuePrivate counts as public; only Boolean.TRUE marks a tag as private.
        if (tag == null || Boolean.TRUE.equals(tag.getValuePrivate())) return null;
        EmbeddedAtomicStatement st = new EmbeddedAtomicStatement();
        st.setPredicate(tag.getPredicate());
        st.setValue(tag.getValue());
        return st;
    }
}
