/*
 * Local EJB contract for producing one month's invoice document for a service provider and a
 * client; its request and response beans and its checked exceptions are declared as nested types.
 * The caller fills a GetMonthlyServiceProviderInvoiceRequest, and @Valid on the parameter requests
 * cascaded bean validation of its @NotNull getters wherever method validation applies. The result
 * comes back as raw bytes plus their content type, along with an open map of extra string values.
 */
package com.dortanex.serviceProvider.invoice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.Local;
import javax.validation.constraints.NotNull;

/**
 * Invoice generation interface.
 */
@Local
public interface ServiceProviderInvoiceGenerator {
    /**
     * Alongside the unknown provider and unknown client cases, the implementation can refuse a
     * requested content type and report the types it does support.
     */
    GetMonthlyServiceProviderInvoiceResponse getMonthlyServiceProviderInvoice(@javax.validation.Valid GetMonthlyServiceProviderInvoiceRequest request)
        throws UnknownServiceProvider, UnknownClient, InvoiceContentTypeNotSupported;

    /**
     * A nested class in an interface is implicitly public and static, so callers create it
     * directly with new.
     */
    class GetMonthlyServiceProviderInvoiceRequest {
        private Integer month;
        private Integer year;
        private String serviceProvider;
        private String client;
        private String invoiceContentType;
        /**
         * This chooses between an invoice and a statement and must be non-null to pass validation.
         */
        private RequiredInvoiceDocument requiredInvoiceDocument;

        @NotNull
        public Integer getMonth() {
            return month;
        }

        public void setMonth(Integer month) {
            this.month = month;
        }

        @NotNull
        public Integer getYear() {
            return year;
        }

        public void setYear(Integer year) {
            this.year = year;
        }

        @NotNull
        public String getServiceProvider() {
            return serviceProvider;
        }

        public void setServiceProvider(String serviceProvider) {
            this.serviceProvider = serviceProvider;
        }

        @NotNull
        public String getClient() {
            return client;
        }

        public void setClient(String client) {
            this.client = client;
        }

        public String getInvoiceContentType() {
            return invoiceContentType;
        }

        public void setInvoiceContentType(String invoiceContentType) {
            this.invoiceContentType = invoiceContentType;
        }

        @NotNull
        public RequiredInvoiceDocument getRequiredInvoiceDocument() {
            return requiredInvoiceDocument;
        }

        public void setRequiredInvoiceDocument(RequiredInvoiceDocument requiredInvoiceDocument) {
            this.requiredInvoiceDocument = requiredInvoiceDocument;
        }

        /**
         * Prints five fields; requiredInvoiceDocument is not part of the output.
         */
        @Override
        public String toString() {
            return "GetMonthlyServiceProviderInvoiceRequest{" +
                "month=" + month +
                ", year=" + year +
                ", serviceProvider='" + serviceProvider + '\'' +
                ", client='" + client + '\'' +
                ", invoiceContentType='" + invoiceContentType + '\'' +
                '}';
        }
    }

    class GetMonthlyServiceProviderInvoiceResponse {
        private byte[] invoice;
        private String invoiceContentType;

        public GetMonthlyServiceProviderInvoiceResponse() {
        }

        public GetMonthlyServiceProviderInvoiceResponse(byte[] invoice, String invoiceContentType) {
            this.invoice = invoice;
            this.invoiceContentType = invoiceContentType;
        }

        /**
         * Returns the stored array itself, so a caller's changes to its bytes are visible through
         * this object.
         */
        @NotNull
        public byte[] getInvoice() {
            return invoice;
        }

        public void setInvoice(byte[] invoice) {
            this.invoice = invoice;
        }

        @NotNull
        public String getInvoiceContentType() {
            return invoiceContentType;
        }

        public void setInvoiceContentType(String invoiceContentType) {
            this.invoiceContentType = invoiceContentType;
        }

        /**
         * No setter exists, so callers add entries by mutating the returned map.
         */
        public Map<String, String> getKeyValues() {
            return keyValues;
        }

        /**
         * Created per instance and never reassigned, so getKeyValues never returns null.
         */
        private Map<String, String> keyValues = new HashMap<String, String>();
    }

    /**
     * Each nested exception is a checked exception whose message is optional.
     */
    class UnknownServiceProvider extends Exception {
        public UnknownServiceProvider() {
        }

        public UnknownServiceProvider(String message) {
            super(message);
        }
    }

    class UnknownClient extends Exception {
        public UnknownClient() {
        }

        public UnknownClient(String message) {
            super(message);
        }
    }

    class InvoiceContentTypeNotSupported extends Exception {
        public InvoiceContentTypeNotSupported() {
        }

        public InvoiceContentTypeNotSupported(String message) {
            super(message);
        }

        /**
         * Lets the thrower report which MIME types it can produce.
         */
        public InvoiceContentTypeNotSupported(String message, List<String> supportedMIMETypes) {
            super(message);
            this.supportedMIMETypes = supportedMIMETypes;
        }

        public List<String> getSupportedMIMETypes() {
            return supportedMIMETypes;
        }

        public void setSupportedMIMETypes(List<String> supportedMIMETypes) {
            this.supportedMIMETypes = supportedMIMETypes;
        }

        /**
         * The initializer runs before any constructor body, so the three-argument constructor
         * replaces this default while the other constructors leave it empty.
         */
        private List<String> supportedMIMETypes = new ArrayList<String>();
    }
}
