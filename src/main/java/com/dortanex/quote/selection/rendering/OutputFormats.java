/*
 * Maps each supported output format to its MIME content type and back again; content types are
 * matched without regard to case.
 */
package com.dortanex.quote.selection.rendering;

public enum OutputFormats
{
    PDF("application/pdf"), DOCX("application/vnd.openxmlformats-officedocument.wordprocessingml.document"), DOCBOOK("application/docbook+xml");
    private String contentType;

    OutputFormats(String contentType)
    {
        this.contentType = contentType;
    }

    public String getContentType()
    {
        return contentType;
    }

    /**
     * Returns the first constant whose content type matches ignoring case; an unknown or null type
     * matches nothing and yields null.
     */
    public static OutputFormats fromContentType(String type) {
        for(OutputFormats of : values()) {
            if (of.contentType.equalsIgnoreCase(type)) {
                return of;
            }
        }

        return null;
    }
}
