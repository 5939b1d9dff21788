/*
 * Names that become pandoc command-line values through toString: Input names follow -f, and Output
 * names follow -t or form the temp-file extension, so each must match pandoc's spelling exactly.
 */
package com.dortanex.external.pandoc;

/**
 * An enumeration of the most common formats understood by pandoc.
 */
public class Format {
    public static enum Input {
        docbook, docx, epub, haddock, html, json,
        latex, markdown, markdown_github, markdown_mmd, markdown_phpextra, markdown_strict,
        mediawiki, opml, org, rst, t2t, textile, twiki;
    }

    public static enum Output {
        asciidoc, beamer, context, docbook, docx, dokuwiki, dzslides,
        epub, epub3, fb2, haddock, html, html5, icml, json, latex, man,
        markdown, markdown_github, markdown_mmd, markdown_phpextra,
        markdown_strict, mediawiki, odt, opendocument, opml, org, pdf,
        plain, revealjs, rst, rtf, s5, slideous, slidy, texinfo, textile
    }
}
