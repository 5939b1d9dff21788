/*
 * Signals an output content type that cannot be rendered; the message is that content type.
 */
package com.dortanex.quote.selection.rendering;

public class UnsupportedOutputFormatException extends Exception
{
    public UnsupportedOutputFormatException(String contentType)
    {
        super(contentType);
    }
}
