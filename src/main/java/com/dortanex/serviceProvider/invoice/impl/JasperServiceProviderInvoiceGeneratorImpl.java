/*
 * Produces a client's monthly service-provider statement or invoice as CSV or PDF bytes from
 * compiled JasperReports templates. The request is first checked for a supported content type and
 * a known client. Its year and month then become a first-to-last-day timestamp range, which joins
 * the client id and service provider as report parameters. The chosen template is filled over a
 * JDBC connection, exported in the requested format, and keyed text values from the filled report
 * are copied into the response beside the bytes; the report stream and connection are closed on
 * every exit path.
 */
package com.dortanex.serviceProvider.invoice.impl;

import com.dortanex.serviceProvider.invoice.RequiredInvoiceDocument;
import com.dortanex.serviceProvider.invoice.ServiceProviderInvoiceGenerator;

import entity.Merchants;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.validation.Valid;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.SimpleJasperReportsContext;
import net.sf.jasperreports.engine.export.JRCsvExporter;
import net.sf.jasperreports.engine.fill.JRTemplatePrintText;
import net.sf.jasperreports.engine.util.JRStyledTextUtil;

import utility.DatabaseOperations;

@Stateless
public class JasperServiceProviderInvoiceGeneratorImpl implements ServiceProviderInvoiceGenerator {

    /**
     * Used only to confirm that the client exists as a Merchants row before any report work
     * starts.
     */
    @PersistenceContext
    private EntityManager entityManager;

    @Inject
    DatabaseOperations databaseOperations;


    @Override
    public GetMonthlyServiceProviderInvoiceResponse getMonthlyServiceProviderInvoice(@Valid GetMonthlyServiceProviderInvoiceRequest getMonthlyServiceProviderInvoiceRequest) throws UnknownServiceProvider,
            UnknownClient,
            InvoiceContentTypeNotSupported {
        logger.fine("Handling a " + getMonthlyServiceProviderInvoiceRequest);

        // Only these two lowercase names are accepted; the same list is passed into the exception
        // so callers learn the valid options.
        List<String> supportedTypes = new ArrayList<String>();
        supportedTypes.add("csv");
        supportedTypes.add("pdf");

        Connection conn = null;
        InputStream reportStream = null;

        try {
            // Checked before any database access, so a missing or unsupported type fails fast;
            // matching is case-sensitive, so "PDF" is rejected.
            if ((getMonthlyServiceProviderInvoiceRequest.getInvoiceContentType() == null) || !supportedTypes.contains(getMonthlyServiceProviderInvoiceRequest.getInvoiceContentType()))
                throw new InvoiceContentTypeNotSupported("The invoice type " + getMonthlyServiceProviderInvoiceRequest.getInvoiceContentType() + " is unfortunately not supported at this stage", supportedTypes);

            // getClient() is boxed into a Long for the primary-key lookup; when no row exists find
            // returns null, which becomes UnknownClient.
            final Merchants clientToRetrieveInvoiceFor = entityManager.find(Merchants.class, new Long(getMonthlyServiceProviderInvoiceRequest.getClient()));
            if (clientToRetrieveInvoiceFor == null)
                throw new UnknownClient("The client with id " + getMonthlyServiceProviderInvoiceRequest.getClient() + " could not be found");

            // calculate start and end dates
            Calendar calRef = new GregorianCalendar(getMonthlyServiceProviderInvoiceRequest.getYear(), getMonthlyServiceProviderInvoiceRequest.getMonth() - 1, 1);
            // Calendar months are zero-based, hence month - 1; calRef is the first of that month
            // so getActualMaximum gives its real length, e.g. request month 2 maps to index 1,
            // February, ending on day 28 or 29 depending on the year.
            Calendar startDate = new GregorianCalendar(getMonthlyServiceProviderInvoiceRequest.getYear(), getMonthlyServiceProviderInvoiceRequest.getMonth() - 1, calRef.getActualMinimum(Calendar.DATE), 0, 0, 0);
            // Ending at 23:59:59 on the last day makes the range cover that whole day rather than
            // stopping at its midnight.
            Calendar endDate = new GregorianCalendar(getMonthlyServiceProviderInvoiceRequest.getYear(), getMonthlyServiceProviderInvoiceRequest.getMonth() - 1, calRef.getActualMaximum(Calendar.DATE), 23, 59, 59);


            // These keys must match the parameter names declared in the templates, because
            // JasperReports binds parameters by name during filling.
            Map<String, Object> reportInputParams = new HashMap<String, Object>();
            reportInputParams.put("startDate", new Timestamp(startDate.getTimeInMillis()));
            reportInputParams.put("endDate", new Timestamp(endDate.getTimeInMillis()));
            reportInputParams.put("companyID", new Long(getMonthlyServiceProviderInvoiceRequest.getClient()));
            reportInputParams.put("serviceProvider", getMonthlyServiceProviderInvoiceRequest.getServiceProvider());

            conn = databaseOperations.getConnection();

            String reportLocation = "";
            // A CSV statement uses a separate template without headings, a PDF statement uses the
            // full one, and an invoice uses one template for both formats.
            if (getMonthlyServiceProviderInvoiceRequest.getRequiredInvoiceDocument().equals(RequiredInvoiceDocument.Statement)
                    && getMonthlyServiceProviderInvoiceRequest.getInvoiceContentType().equals("csv"))
                reportLocation = "reports/serviceProviderMonthlyStatementNoHeadings.jasper";

            else if (getMonthlyServiceProviderInvoiceRequest.getRequiredInvoiceDocument().equals(RequiredInvoiceDocument.Statement))
                reportLocation = "reports/serviceProviderMonthlyStatement.jasper";

            else if (getMonthlyServiceProviderInvoiceRequest.getRequiredInvoiceDocument().equals(RequiredInvoiceDocument.Invoice))
                reportLocation = "reports/serviceProviderMonthlyInvoiceStatement.jasper";

            // Loads the compiled template from the classpath; fillReport then runs the template's
            // own queries on conn with the parameters above.
            reportStream = this.getClass().getClassLoader().getResourceAsStream(reportLocation);
            JasperPrint jprint = JasperFillManager.fillReport(
                    reportStream, reportInputParams, conn);

            byte[] data;
            if ((getMonthlyServiceProviderInvoiceRequest.getInvoiceContentType() != null) && getMonthlyServiceProviderInvoiceRequest.getInvoiceContentType().equals("csv")) {
                // CSV is written into an in-memory StringBuffer and turned into bytes; any other
                // type, which after the earlier check can only be pdf, goes through the PDF
                // exporter.
                JRCsvExporter exporter = new JRCsvExporter();
                exporter.setParameter(JRExporterParameter.JASPER_PRINT, jprint);
                StringBuffer buffer = new StringBuffer();
                exporter.setParameter(JRExporterParameter.OUTPUT_STRING_BUFFER, buffer);
                exporter.exportReport();
                data = buffer.toString().getBytes();
            } else
                data = JasperExportManager.exportReportToPdf(jprint);

            GetMonthlyServiceProviderInvoiceResponse response = new GetMonthlyServiceProviderInvoiceResponse(data, getMonthlyServiceProviderInvoiceRequest.getInvoiceContentType());

            // Keyed text from the filled report is exposed as name/value pairs, so callers can
            // read displayed values without parsing the exported document.
            response.getKeyValues().putAll(extractDisplayedValues(jprint));

            return response;
        } catch (SQLException e) {
            // JDBC and Jasper failures are rethrown unchecked with the request attached, so the
            // only checked exceptions callers see are the declared ones.
            throw new RuntimeException("Unable to get a connection to the database for the request " + getMonthlyServiceProviderInvoiceRequest.toString(), e);
        } catch (JRException e) {
            throw new RuntimeException("There was a problem filling the Jasper report for the request " + getMonthlyServiceProviderInvoiceRequest.toString(), e);
        } finally {
            // Each close is guarded and only logged, so a failed stream close still lets the
            // connection close, and neither replaces the method's result or exception.
            try {
                if (reportStream != null)
                    reportStream.close();
            }
            catch(Exception e) {
                logger.warning("Could not close report stream: " + e.getMessage());
            }
            try {
                if (conn != null)
                    conn.close();
            }
            catch(Exception e) {
                logger.warning("Could not close connection: " + e.getMessage());
            }
        }
    }

    /**
     * Walks every element on every page and keeps those that carry a key and are text, using the
     * truncated text, meaning what actually fits in the box; if a key repeats on later pages, put
     * lets the last value win.
     */
    private Map<String, String> extractDisplayedValues(JasperPrint jp) {
        Map<String, String> values = new HashMap<String, String>();
        for (JRPrintPage page : jp.getPages()) {
            for (JRPrintElement element : page.getElements()) {
                String key = element.getKey();
                String value = element instanceof JRTemplatePrintText ?
                        JRStyledTextUtil.getInstance(new SimpleJasperReportsContext()).getTruncatedText((JRTemplatePrintText)element) : null;
                if(key != null && value != null)
                    values.put(key, value);
            }
        }
        // The level check avoids building the map's string form when FINE logging is off.
        if(logger.isLoggable(Level.FINE))
            logger.fine("Extracted key values: " + values);
        return values;
    }


    private static final Logger logger = Logger.getLogger(JasperServiceProviderInvoiceGeneratorImpl.class.getName());
}
