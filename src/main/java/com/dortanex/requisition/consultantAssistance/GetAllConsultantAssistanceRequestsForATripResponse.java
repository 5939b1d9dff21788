package com.dortanex.requisition.consultantAssistance;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GetAllConsultantAssistanceRequestsForATripResponse {

    /**
     * Bean constructor.
     */
    public GetAllConsultantAssistanceRequestsForATripResponse() {
    }

        /**
         * Constructor given the request for consultant assistance.
         *
         * @param requestForConsultantAssistances The request for consultant assistances to be returned by this response.
         */
        public GetAllConsultantAssistanceRequestsForATripResponse(Collection<RequestForConsultantAssistance> requestForConsultantAssistances) {
            if (requestForConsultantAssistances != null) {
                getRequestForConsultantAssistances().addAll(requestForConsultantAssistances);
            }
        }

        /**
         * Returns the request for consultant assistance.
         *
         * @return The request for consultant assistance.
         */
        public List<RequestForConsultantAssistance> getRequestForConsultantAssistances() {
            return requestForConsultantAssistances;
        }

        /**
         * Sets the request for consultant assistances.
         *
         * @param requestForConsultantAssistances The request for consultant assistances.
         */
        public void setRequestForConsultantAssistances(List<RequestForConsultantAssistance> requestForConsultantAssistances) {
            this.requestForConsultantAssistances = requestForConsultantAssistances;
        }

        /**
         * The request for consultant assistance.
         */
        private List<RequestForConsultantAssistance> requestForConsultantAssistances = new ArrayList<RequestForConsultantAssistance>();
}
