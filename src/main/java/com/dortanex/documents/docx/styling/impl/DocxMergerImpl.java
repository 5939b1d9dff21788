package com.dortanex.documents.docx.styling.impl;

import com.dortanex.documents.docx.styling.DocxMerger;
import com.dortanex.xslt.utilities.XSLTTransform;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.io.IOUtils;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

@Stateless
@Local(DocxMerger.class)
public class DocxMergerImpl implements DocxMerger {
	
	@Override
	public void mergeWithTemplate(InputStream docxTemplate, InputStream docxContent, OutputStream dest) throws IOException  {
		// The XML parser and transformer may close the stream they read. close() is a no-op here
		// so getNextEntry keeps working after each entry.
		try(CloseHidingZipInputStream templateZip = new CloseHidingZipInputStream(docxTemplate)) {
			try (CloseHidingZipInputStream contentZip = new CloseHidingZipInputStream(docxContent)) {
				// Closing this finishes the archive and also closes dest.
				try (ZipOutputStream mergeOutZip = new ZipOutputStream(dest)) {
					final String CONTENT_ENTRY = "word/document.xml";
					ZipEntry contentEntry;
					// Leaves contentZip positioned at the data of word/document.xml. If that entry
					// is absent, the loop ends at null with the stream exhausted.
					while((contentEntry = contentZip.getNextEntry()) != null
							&& !contentEntry.getName().equals(CONTENT_ENTRY)) {
						// Spool through the entries in the document content docx until we get to the document entry
					}
					ZipEntry entry;
					// Every template entry is copied in order. Only word/document.xml is replaced
					// by the transform output.
					while ((entry = templateZip.getNextEntry()) != null) {
						if(entry.getName().equals(CONTENT_ENTRY)) {
							// We have the document content to replace in the template,
							// do a transform of this on the fly instead of simple copy
							mergeOutZip.putNextEntry(new ZipEntry(entry.getName()));
							DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
							domFactory.setNamespaceAware(true); 
							// Reject DOCTYPE declarations so no external entities are resolved
							domFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
							DocumentBuilder domParser = domFactory.newDocumentBuilder();
							// The template's body is parsed into a DOM and passed as the
							// templateDoc stylesheet parameter. The content body is streamed as
							// the transform source.
							Document template = domParser.parse(templateZip);
							Map<String, Object> params = new HashMap<String,Object>();
							params.put("templateDoc", template);
							XSLTTransform.transform(
									new StreamSource(contentZip),
									new StreamResult(mergeOutZip), 
									"documents/docx/docx-document-body-merge.xsl",
									getClass().getClassLoader(),
									params);
							mergeOutZip.closeEntry();
							// Skips the plain copy below, which would otherwise write the entry a
							// second time.
							continue;
						}
						mergeOutZip.putNextEntry(new ZipEntry(entry.getName()));
						IOUtils.copy(templateZip, mergeOutZip);
						mergeOutZip.closeEntry();
					}
				} finally {
					// Only these calls release the zip streams, and with them the caller's
					// docxTemplate and docxContent. They run even if an exception is thrown.
					try {
						templateZip.actuallyClose();
					} finally {
						contentZip.actuallyClose();
					}
				}
			}
		} catch (ParserConfigurationException | SAXException e) {
			// Parser configuration and XML errors become unchecked. I/O errors still propagate as
			// IOException.
			throw new RuntimeException("Problem parsing template .docx as XML", e);
		}
	}
	
	/**
	 * ZipInputStream whose close() does nothing, so it can be handed to code that closes its
	 * input. actuallyClose() performs the real close.
	 */
	private static class CloseHidingZipInputStream extends ZipInputStream {
		public CloseHidingZipInputStream(InputStream in) {
			super(in);
		}
		@Override
		public void close() throws IOException {
			// Doing nothing, this is why we have this class 
		}
		public void actuallyClose() throws IOException {
			super.close();
		}
		@Override
		protected void finalize() throws Throwable {
			// Closes streams that were never explicitly closed, for example after an exception.
			super.finalize();
			actuallyClose();
		}
	}
}
