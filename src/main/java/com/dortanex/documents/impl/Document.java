/*
 * A JPA entity holding one document's metadata (subject URI, document URI, file name, content
 * type, rank, publish time and size), with its bytes kept in a separate DocumentDataEntity row
 * joined one-to-one. The stored file size is a cached copy of the byte length. It is set only
 * through setDocumentDataAndCalculate, and the KB and MB getters derive from it without being
 * persisted.
 */
package com.dortanex.documents.impl;

import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * findLowestRank returns max(rank), the largest rank number among a subject's documents, or null
 * when the subject has none; findBySubjectUri returns them in ascending rank order.
 */
@Entity(name = "Document")
@NamedQueries({
	// Find the lowest rank document for the given subject
	@NamedQuery(name="Document.findLowestRank",query="select max(o.rank) from Document o where o.subjectURI=?1"),
	// Just find a document given a document URI
	@NamedQuery(name="Document.findByUri",query="select o from Document o where o.documentURI=?1"),
	// Find all documents for a given subject URI order by rank
	@NamedQuery(name="Document.findBySubjectUri",query="select o from Document o where o.subjectURI=?1 order by o.rank")
})
public class Document {

	private Long id;
	private String subjectURI;
	private String contentType;
	private String documentURI;
	private String fileName;
	private Integer rank;
	private Date published;
	// Primitive, so it starts at 0. Calling setDocumentData alone leaves it unchanged and possibly
	// out of step with the bytes.
	private long fileSize;
	private DocumentDataEntity documentData;
	
	
	// With @Id on the getter, JPA uses property access, so every getter counts as a column unless
	// marked @Transient.
	@Id @GeneratedValue(strategy=GenerationType.AUTO)
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    
    
    // Cascade ALL makes persist, merge and remove of a Document apply to its data row too; LAZY
    // lets the bytes be fetched only when first read.
    @OneToOne(cascade=CascadeType.ALL, fetch=FetchType.LAZY)
    @JoinColumn(name="documentdata_id")
    public DocumentDataEntity getDocumentData() {
		return documentData;
	}
	public void setDocumentData(DocumentDataEntity imageData) {
		this.documentData = imageData;
	}
	// Recomputes fileSize only when both the entity and its byte array are non-null. For example,
	// 2048 bytes gives fileSize 2048, while a null argument keeps the previous size.
	public void setDocumentDataAndCalculate(DocumentDataEntity imageData) {
		this.setDocumentData(imageData);
		if(imageData != null && imageData.getData() != null) {
			this.calculateFileSize();
		}
	}
	
	
	public String getContentType() {
		return contentType;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	public String getDocumentURI() {
		return documentURI;
	}
	public void setDocumentURI(String pictureURI) {
		this.documentURI = pictureURI;
	}
	
	
	public String getSubjectURI() {
		return subjectURI;
	}
	public void setSubjectURI(String subjectURI) {
		this.subjectURI = subjectURI;
	}
	
	
	public Integer getRank() {
		return rank;
	}
	public void setRank(Integer rank) {
		this.rank = rank;
	}
	
	@Temporal(TemporalType.TIMESTAMP)
	public Date getPublished() {
		return published;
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
	
	// For example, 1536 bytes gives 1536 / 1024 = 1.5; a size of 0 returns 0.0.
	@Transient
	public Double getFileSizeInKB() {
		if(this.fileSize != 0) {
			return ((double)this.fileSize) / 1024;
		}
		return new Double(0);
	}
	// Divides by 1048576, so 3145728 bytes gives 3.0.
	@Transient
	public Double getFileSizeInMB() {
		if(this.fileSize != 0) {
			return ((double)this.fileSize) / (1024 * 1024);
		}
		return new Double(0);
	}
	// Requires non-null documentData and data; setDocumentDataAndCalculate checks both before
	// calling.
	private void calculateFileSize() {
    	this.setFileSize(this.documentData.getData().length);
    }
    
	
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
