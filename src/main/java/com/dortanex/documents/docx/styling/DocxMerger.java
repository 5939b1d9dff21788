package com.dortanex.documents.docx.styling;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Implementations write the merged result to dest as a complete .docx package built from both
 * inputs.
 */
public interface DocxMerger {
	/**
	 * Merges the content within <code>docxContent</code> to the template <code>.docx</code> document
	 * supplied in <code>docxTemplate</code>.
	 * 
	 * @param docxTemplate
	 * @param docxContent
	 * @param dest
	 * @throws IOException
	 */
	public void mergeWithTemplate(InputStream docxTemplate, InputStream docxContent, OutputStream dest) throws IOException;
}
