/*
 * Carries the rendered document bytes together with the content type they are in.
 */
package com.dortanex.quote.selection.rendering;

public class RenderQuoteSelectionResponse
{
    private String contentType;
    private byte[] content;

    public RenderQuoteSelectionResponse(String contentType, byte[] content)
    {
        this.contentType = contentType;
        this.content = content;
    }

    public RenderQuoteSelectionResponse(){}

    public String getContentType()
    {
        return contentType;
    }

    public byte[] getContent()
    {
        return content;
    }

    /**
     * Prints the content length instead of the bytes, so 2048 bytes appear as content=2048b; null
     * content prints as null.
     */
    @Override
    public String toString()
    {
        return "RenderQuoteSelectionResponse{" +
                "contentType='" + contentType + '\'' +
                ", content=" + (content != null ? content.length + "b" : "null") +
                '}';
    }
}
