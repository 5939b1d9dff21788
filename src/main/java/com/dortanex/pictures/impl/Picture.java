/*
 * Persistent record of a stored picture: metadata columns plus a lazily fetched one-to-one
 * ImageData row holding the encoded bytes. Ids come from the picture_ids sequence, and named
 * queries find pictures by URI, list or count them per subject, and read the top rank for a
 * subject. setImageDataAndCalculateDimensions fills dimension and fileSize by decoding the bytes
 * with ImageIO, while plain setImageData leaves both untouched. The KB and MB getters are
 * transient values derived from fileSize and are not stored.
 */
package com.dortanex.pictures.impl;

import com.dortanex.pictures.Dimension;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Date;

import javax.imageio.ImageIO;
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
import javax.persistence.Transient;

import utility.FormatByteUtility;

/**
 * Entity bean that represents a stored picture.
 */
@Entity(name = "Picture")
@SequenceGenerator(allocationSize = 1, name = "picture_sequence", sequenceName = "picture_ids")
@NamedQueries({
		// findLowestRank selects the maximum rank for a subject, which is null when the subject
		// has no pictures; findBySubjectUri returns a subject's pictures sorted by rank ascending.
		@NamedQuery(name = "Picture.findLowestRank", query = "select max(o.rank) from Picture o where o.subjectURI=?1"),
		@NamedQuery(name = "Picture.findByUri", query = "select o from Picture o where o.pictureURI=?1"),
		@NamedQuery(name = "Picture.findBySubjectUri", query = "select o from Picture o where o.subjectURI=?1 order by o.rank"),
		@NamedQuery(name = "Picture.countBySubjectUri", query = "select count(o) from Picture o where o.subjectURI=?1") })
public class Picture {

	private Long id;
	private String subjectURI;
	private String contentType;
	private String pictureURI;
	private Integer rank;
	private Date published;
	private long fileSize;
	private Dimension dimension;

	private ImageData imageData;

	public Picture() {
		// Public because this is an Entity bean
	}

	// Ids come from the picture_ids sequence one at a time, with an allocation size of 1.
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "picture_sequence")
	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	@JoinColumn(name = "imagedata_id")
	public ImageData getImageData() {
		return this.imageData;
	}

	public void setImageData(ImageData imageData) {
		this.imageData = imageData;
	}

	// Stores the bytes and, when there are any, decodes them to set dimension and fileSize; with
	// null data both keep their previous values. setImageData runs first because
	// calculateDimension and calculateFileSize read the field it sets.
	public void setImageDataAndCalculateDimensions(ImageData imageData) {
		setImageData(imageData);

		if (imageData != null && imageData.getData() != null) {
			calculateDimension();
			calculateFileSize();
		}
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

	@Embedded
	public Dimension getDimension() {
		return this.dimension;
	}

	public void setDimension(Dimension dimension) {
		this.dimension = dimension;
	}

	/**
	 * Calculate the file size in Kbyte and returns this as a double. Kbyte will
	 * be 1024 bytes.
	 */
	@Transient
	public Double getFileSizeInKB() {
		// A zero size short-circuits to 0.0; otherwise the quotient must be floating-point for it
		// to box into a Double, so fractions are kept.
		if (fileSize != 0) {
			return fileSize / FormatByteUtility.KB;
		}
		return new Double(0);
	}

	/**
	 * Calculate the file size in Mbyte and returns this as a double. Mbyte will
	 * be 1024 * 1024 bytes.
	 */
	@Transient
	public Double getFileSizeInMB() {
		// Example: 524288 bytes gives 0.5.
		if (fileSize != 0) {
			return fileSize / FormatByteUtility.MB;
		}
		return new Double(0);
	}

	// ImageIO.read returns null for bytes no installed reader understands, and the resulting
	// NullPointerException is caught along with any other failure, so dimension is left as it was,
	// possibly null.
	private void calculateDimension() {
		try {
			BufferedImage bufferedImage = ImageIO.read(new ByteArrayInputStream(imageData.getData()));
			Dimension newDimensions = new Dimension();
			newDimensions.setHeight(bufferedImage.getHeight());
			newDimensions.setWidth(bufferedImage.getWidth());
			setDimension(newDimensions);
		} catch (Exception e) {
			// Not matter, then we don't have the width and height
		}
	}

	private void calculateFileSize() {
		// The byte count of the encoded data, not of the decoded image.
		setFileSize(imageData.getData().length);
	}

}
