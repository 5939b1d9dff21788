/*
 * Holds the input to the renderer: the target content type, the quote selection request to render,
 * and the trip whose agency template may style DOCX output.
 */
package com.dortanex.quote.selection.rendering;

import com.dortanex.transit._2015a.quote.selection.QuoteSelectionRequest;

import java.io.Serializable;

public class RenderQuoteSelectionRequest implements Serializable
{
    private String outputContentType;
    private QuoteSelectionRequest quoteSelectionRequest;
    private Long tripId;

    public RenderQuoteSelectionRequest(String outputContentType, QuoteSelectionRequest quoteSelectionRequest, Long tripId)
    {
        this.outputContentType = outputContentType;
        this.quoteSelectionRequest = quoteSelectionRequest;
        this.tripId = tripId;
    }

    /**
     * Leaves every field null; with a null content type the renderer rejects the request as an
     * unsupported format.
     */
    public RenderQuoteSelectionRequest(){}

    public String getOutputContentType()
    {
        return outputContentType;
    }

    public QuoteSelectionRequest getQuoteSelectionRequest()
    {
        return quoteSelectionRequest;
    }

    /**
     * Read only when DOCX output is requested, to locate a template.
     */
    public Long getTripId()
    {
        return tripId;
    }
}
