/*
 * Defines how a quote selection request is turned into a rendered document in a requested content
 * type.
 */
package com.dortanex.quote.selection.rendering;

import com.dortanex.documents.NoSuchDocumentException;

import java.io.IOException;

import session.service.UnknownTrip;

public interface QuoteSelectionRequestRenderer
{
    /**
     * Appended to a company URL to form the subject URI under which DOCX templates are searched.
     */
    public static final String TEMPLATE_URI_POSTFIX = "/documents/templates/quote-selection-request";

    RenderQuoteSelectionResponse renderQuoteSelection(RenderQuoteSelectionRequest renderQuoteSelectionRequest) throws UnsupportedOutputFormatException, UnknownTrip, NoSuchDocumentException, IOException;
}
