/*
 * The Builder validates the formats and destination and, for outputs pandoc writes only to files,
 * creates a temp file; the constructor then launches pandoc with arguments from buildArgs. Writes
 * go straight to pandoc's stdin. For streamable formats, a background thread copies stdout to the
 * destination, while a second thread gathers stderr. close() must be called to finish: it ends
 * stdin, waits for pandoc, checks the exit code, joins the copier, streams any temp file to the
 * destination and deletes the file.
 */
package com.dortanex.external.pandoc;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;

/**
 * An OutputStream implementation that pipes everything written to it through an external pandoc process and
 * delivers the converted result to the destination OutputStream.  Outputs that pandoc can only write to files
 * are buffered in a temporary file and streamed to the destination on close.
 */
public class PandocOutputStream extends FilterOutputStream {

    public static class Builder {
        Format.Input fromFormat;
        Format.Output toFormat;
        OutputStream toDestination;
        /**
         * Standalone is on by default, while table of contents and numbering are off.
         */
        boolean standalone = true;
        boolean tableOfContents = false;
        boolean numbering = false;

        /**
         * This field is set by build() and read by the stream; a non-null value switches it to
         * file mode.
         */
        File outputBufferFile;     // For when pandoc can't write to streams

        public Builder fromFormat(Format.Input fromFormat) {
            this.fromFormat = fromFormat;
            return this;
        }

        public Builder toFormat(Format.Output toFormat) {
            this.toFormat = toFormat;
            return this;
        }

        public Builder toDestination(OutputStream toDestination) {
            this.toDestination = toDestination;
            return this;
        }

        public Builder asStandAlone(boolean standalone){
            this.standalone = standalone;
            return this;
        }

        public Builder withTableOfContents(boolean tableOfContents){
            this.tableOfContents = tableOfContents;
            return this;
        }

        public Builder withNumbering(boolean numbering){
            this.numbering = numbering;
            return this;
        }

        public PandocOutputStream build() throws PandocMisconfiguration, PandocNotInstalled, IOException {
            requires(toFormat, "toFormat");
            requires(toDestination, "toDestination");
            requires(fromFormat, "fromFormat");

            // For pdf, docx, epub and epub3, the temp file's extension is the enum name; for all
            // but epub3, buildArgs omits -t, so pandoc picks its writer from that extension.
            if(fileOnlyOutputs.contains(toFormat)) {
                try {
                    outputBufferFile = File.createTempFile("pandoc-" + System.currentTimeMillis() +"-", "." + toFormat);
                    outputBufferFile.deleteOnExit();

                    if(logger.isLoggable(Level.FINER)) {
                        logger.finer("Non-streaming conversion will be stored in temporary file: "+outputBufferFile);
                    }
                } catch (IOException e) {
                    // The IOException is rethrown unchecked even though build declares
                    // IOException.
                    throw new RuntimeException("Failed to create temporary output file for non-streaming conversion to "+toFormat, e);
                }
            }

            return new PandocOutputStream(this);
        }

        private void requires(Object setting, String label) throws PandocMisconfiguration {
            if(setting == null) {
                throw new PandocMisconfiguration(label+" is required");
            }
        }

        private static final Set<Format.Output> fileOnlyOutputs = new HashSet<Format.Output>() {{
            add(Format.Output.pdf);
            add(Format.Output.docx);
            add(Format.Output.epub);
            add(Format.Output.epub3);
        }};
    }

    /**
     * super stores the destination as out, and pandoc is started before the threads because they
     * read its streams.
     */
    protected PandocOutputStream(Builder config) throws PandocNotInstalled {
        super(config.toDestination);
        this.config = config;

        pandocProc = startPandoc(config);

        // Setup an async process to copy pandoc output to our destination OutputStream
        if(config.outputBufferFile == null) {
            // A copier runs only in streaming mode; in file mode, pandoc writes to the temp file
            // and its stdout carries no result.
            outputCopier = new Thread() {
                public void run() {
                    try {
                        IOUtils.copy(pandocProc.getInputStream(), out);
                    } catch (IOException e) {
                        copyError = e;
                        logger.log(Level.SEVERE, "I/O error transferring from pandoc to destination", e);
                    }
                }
            };
            outputCopier.start();
        }

        // Collect pandoc's error output for reporting on failure
        new Thread() {
            public void run() {
                try {
                    // Draining stderr also keeps pandoc from blocking when the error pipe fills.
                    IOUtils.copy(pandocProc.getErrorStream(), errorCollector);
                } catch (IOException e) {
                    // Ignore pipe death
                }
            }
        }.start();
    }

    /**
     * All three write overloads bypass FilterOutputStream and send bytes to pandoc's stdin, which
     * avoids its one-byte-at-a-time default.
     */
    public void write(int b) throws IOException {
        pandocProc.getOutputStream().write(b);
    }

    public void write(byte[] b) throws IOException {
        pandocProc.getOutputStream().write(b);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        pandocProc.getOutputStream().write(b, off, len);
    }

    /**
     * Closing stdin gives pandoc end-of-input; only after it exits is the exit code checked and
     * the output finished.
     */
    @Override
    public void close() throws IOException {
        try {
            // Close the pipe & wait for pandoc
            pandocProc.getOutputStream().close();
            if(logger.isLoggable(Level.FINEST)) logger.finest("Waiting for pandoc");
            pandocProc.waitFor();

            // If pandoc failed, bail!
            if(pandocProc.exitValue() != 0) {
                // Pandoc's stderr text is included, or "-" if none was collected.
                String msg = "Pandoc failed (" + pandocProc.exitValue() + "): " + render(errorCollector);
                logger.severe(msg);
                throw new IOException(msg);
            }

            if(outputCopier != null) {
                // The join makes sure all converted bytes have reached the destination, and makes
                // copyError, which the copier thread wrote, visible here.
                outputCopier.join();
                if(copyError != null) throw new IOException("I/O error transferring from pandoc to destination", copyError);
            }

            // Stream from the buffer output to our own OutputStream if necessary
            if(config.outputBufferFile != null) {
                if(logger.isLoggable(Level.FINER)) logger.finer("Streaming temp buffer file to output: "+config.outputBufferFile);

                try (BufferedInputStream bin = new BufferedInputStream(new FileInputStream(config.outputBufferFile))) {
                    IOUtils.copy(bin, out);
                }
                // The destination is closed only in file mode; in streaming mode it stays open for
                // the caller.
                out.close();
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            // Blow up the temp file if it exists
            if(config.outputBufferFile != null) {
                try {
                    // This runs whether or not the conversion succeeded.
                    config.outputBufferFile.delete();
                } catch (Exception e){
                    logger.warning("Failed to remove temporary output buffer file: " + config.outputBufferFile);
                }
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are swallowed here, so closing explicitly is the only way to see
            // conversion errors.
            close();
        } catch (Exception e){
            // Never propagate from finalize
        }
    }

    /**
     * The bytes are decoded with the platform default charset.
     */
    private String render(ByteArrayOutputStream bos){
        if(bos != null) {
            byte[] b = bos.toByteArray();

            if(b.length > 0) {
                return new String(b);
            }
        }

        return "-";
    }

    /**
     * The command string is split on spaces, but the temp path may contain spaces. So the path,
     * plus the space before it, is cut off the end and added back as one argument. For example,
     * "pandoc -f markdown -s -o /tmp/a b.pdf" becomes [pandoc, -f, markdown, -s, -o, "/tmp/a
     * b.pdf"]. This relies on buildArgs putting the output path last.
     */
    private Process startPandoc(Builder config) throws PandocNotInstalled {
        try {
            String cmd = "pandoc " + buildArgs(config);

            if(logger.isLoggable(Level.FINE)) logger.fine("Starting: " + cmd);
            // The command is split on spaces into arguments; the output path is kept as one argument.
            String[] argv = cmd.split(" ");
            if(config.outputBufferFile != null) {
                String outPath = config.outputBufferFile.getAbsolutePath();
                String[] head = cmd.substring(0, cmd.length() - outPath.length() - 1).split(" ");
                argv = Arrays.copyOf(head, head.length + 1);
                argv[head.length] = outPath;
            }
            return Runtime.getRuntime().exec(argv);
        } catch (IOException e) {
            // "error=2" and "No such file or directory" mean the pandoc executable was not found;
            // any other exec failure is rethrown unchecked.
            if(e.getMessage().contains("No such file or directory") || e.getMessage().contains("error=2,")) {
                throw new PandocNotInstalled(e);
            } else {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * From markdown to html with the default standalone and with toc on, this gives "-f markdown
     * -t html -s --toc". For pdf, it gives "-f markdown -s -o /tmp/pandoc-….pdf", and -o must stay
     * last.
     */
    String buildArgs(Builder config) {
        return "-f " + config.fromFormat +
                (config.outputBufferFile == null || config.toFormat == Format.Output.epub3 ? " -t "+config.toFormat : "")  +
                (config.standalone ? " -s" : "")+
                (config.numbering ? " -N" : "")+
                (config.tableOfContents ? " --toc" : "")+
                (config.outputBufferFile != null ? " -o " + config.outputBufferFile.getAbsolutePath() : "");
    }

    public static Builder builder(){
        return new Builder();
    }

    private Builder config;
    private Process pandocProc;
    private Thread outputCopier;
    /**
     * This is set only by the copier thread and read in close() after join.
     */
    private IOException copyError;
    private ByteArrayOutputStream errorCollector = new ByteArrayOutputStream();

    private static final Logger logger = Logger.getLogger(PandocOutputStream.class.getName());
}
