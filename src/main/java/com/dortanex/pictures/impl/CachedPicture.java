/*
 * Persistent record of a scaled copy of a stored picture, written and read by PicturesCacheImpl.
 * It repeats the source picture's metadata, including its pictureURI, which is the key both named
 * queries search on. The encoded bytes live in a separate CachedImageData row, joined through
 * imagedata_id and fetched lazily.
 */
package com.dortanex.pictures.impl;

import com.dortanex.pictures.Dimension;

import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Entity bean that stores a pre-scaled version of a {@link Picture} in the
 * data store.
 */
@Entity(name = "CachedPicture")
@SequenceGenerator(allocationSize = 1, name = "cached_picture_sequence", sequenceName = "cached_picture_ids")
@NamedQueries({
		// findByUri returns every cached copy of one picture. findByUriAndDimension returns copies
		// that fit inside width ?2 by height ?3 and reach at least one of those bounds: for
		// 200x100, copies of 200x80 and 150x100 match, 150x80 does not, and several rows can match
		// at once.
		@NamedQuery(name = "CachedPicture.findByUri", query = "select o from CachedPicture o where o.pictureURI=?1"),
		@NamedQuery(name = "CachedPicture.findByUriAndDimension", query = "select o from CachedPicture o where o.pictureURI = ?1 and o.dimension.width <= ?2 and o.dimension.height <= ?3 and (o.dimension.width = ?2 or o.dimension.height = ?3)") })
public class CachedPicture {

	private Long id;
	private String subjectURI;
	private String contentType;
	private String pictureURI;
	private Integer rank;
	private Date published;
	private long fileSize;
	private Dimension dimension;

	private CachedImageData imageData;

	public CachedPicture() {
		// Public because this is an Entity bean
	}

	// Ids are drawn from the cached_picture_ids sequence with an allocation size of 1, so no block
	// of ids is reserved ahead.
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "cached_picture_sequence")
	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	// Cascade ALL means persisting or removing this row does the same to its CachedImageData, so
	// removeFromCache deletes the bytes along with the metadata.
	@OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	@JoinColumn(name = "imagedata_id")
	public CachedImageData getImageData() {
		return this.imageData;
	}

	public void setImageData(CachedImageData imageData) {
		this.imageData = imageData;
	}

	public String getContentType() {
		return this.contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getPictureURI() {
		return this.pictureURI;
	}

	public void setPictureURI(String pictureURI) {
		this.pictureURI = pictureURI;
	}

	public String getSubjectURI() {
		return this.subjectURI;
	}

	public void setSubjectURI(String subjectURI) {
		this.subjectURI = subjectURI;
	}

	public Integer getRank() {
		return this.rank;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

	@Temporal(TemporalType.TIMESTAMP)
	public Date getPublished() {
		return this.published;
	}

	public void setPublished(Date published) {
		this.published = published;
	}

	public long getFileSize() {
		return this.fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	// Embedded, so width and height are columns of this table and the named query can compare
	// o.dimension.width and o.dimension.height directly.
	@Embedded
	public Dimension getDimension() {
		return this.dimension;
	}

	public void setDimension(Dimension dimension) {
		this.dimension = dimension;
	}

}
