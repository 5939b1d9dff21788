/*
 * JPA entity that pairs a short string id with the full URL it stands for, plus a named query for
 * finding rows by full URL.
 */
package com.dortanex.shortenurl.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

@Entity
@NamedQueries(
{
        // The positional parameter ?1 is bound to the requested URL when a store call checks for
        // an earlier entry.
        @NamedQuery(name = "ShortenedURL.findByFullUrl", query = "select o from ShortenedURL o where o.fullUrl = ?1")
})
public class ShortenedURL implements Serializable
{
    // The short id is the primary key, so lookups by id use a plain find.
    @Id
    private String id;
    private String fullUrl;
    
    public final String getId()
    {
        return id;
    }

    public final void setId(final String id)
    {
        this.id = id;
    }

    public final String getFullUrl()
    {
        return fullUrl;
    }

    public final void setFullUrl(final String fullUrl)
    {
        this.fullUrl = fullUrl;
    }
}
