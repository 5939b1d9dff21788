package com.dortanex.documents.impl;

public class DocumentConstants {

	/** The maximum width of a picture in pixels */
	public static int MAX_PICTURE_WIDTH = 3000;
	/** The maximum height of a picture in pixels */
	public static int MAX_PICTURE_HEIGHT = 3000;
	
	/** The maximum size in bytes of a (non-picture) document */
	public static long MAX_DOCUMENT_FILE_SIZE = 30*1024*1024;
	
	/** The maximum number of documents that can exist for any given subject */
	public static long MAX_DOCUMENTS_PER_SUBJECT = 20l;
}
