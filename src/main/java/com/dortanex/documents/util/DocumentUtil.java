/*
 * Turns a subject URI and numeric id into a document URI and back, and copies fields from a
 * Document entity into DocumentMeta and DocumentData objects. The two URI methods agree only on
 * the id part: the parser reads whatever follows the last slash, so a subject containing slashes
 * still round-trips its id.
 */
package com.dortanex.documents.util;

import com.dortanex.documents.DocumentData;
import com.dortanex.documents.DocumentMeta;
import com.dortanex.documents.impl.Document;

public class DocumentUtil {

    /**
     * For example, subject "user:7" and id 42 give "document:user:7/42"; a null id gives the text
     * "null" after the slash.
     */
    public static String generateDocumentURI(String subjectURI, Long documentId) {
        return "document:" + subjectURI + "/" + documentId;
    }

    /**
     * Returns 0 instead of throwing for a null URI or a tail that is not a long: "document:a/b/42"
     * gives 42 and "document:a/x" gives 0. With no slash, lastIndexOf is -1, so the whole string
     * is parsed.
     */
    public static  Long getDocumentIdFromURI(final String documentURI) {
        Long documentId = 0l;
        try {
            if (documentURI != null) {
                int slashPos = documentURI.lastIndexOf("/");
                String documentIdString = documentURI.substring(slashPos+1);
                documentId = Long.parseLong(documentIdString);
            }
        } catch (NumberFormatException nfe) {
            //id cannot be parsed as a number
            documentId = new Long(0l);
        } catch (Exception e) {
            documentId = new Long(0l);
        }
        return documentId;
    }

    /**
     * Copies only descriptive fields, leaving out the content bytes; the document must be
     * non-null.
     */
    public static DocumentMeta getDocumentMeta(final Document document){
        final DocumentMeta meta = new DocumentMeta();
        meta.setContentType(document.getContentType());
        meta.setFileSize(document.getFileSize());
        meta.setFileName(document.getFileName());
        meta.setDocument(document.getDocumentURI());
        meta.setPublished(document.getPublished());
        meta.setRank(document.getRank());
        meta.setSubject(document.getSubjectURI());

        return meta;
    }

    /**
     * Content bytes are copied only when the document has attached data; otherwise the data field
     * stays unset.
     */
    public static DocumentData getDocumentData(final Document document){
        final DocumentData data = new DocumentData();

        data.setContentType(document.getContentType());
        data.setFileName(document.getFileName());
        if (document.getDocumentData() != null) {
            data.setData(document.getDocumentData().getData());
        }

        return data;
    }
}
