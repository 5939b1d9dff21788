/*
 * Root-element reply to getApprovalStateRequest carrying a single ProcessState value, marked
 * mandatory in the schema although the setter accepts null.
 */
package com.dortanex.client.approval;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"processState"})
@XmlRootElement(name = "getApprovalStateResponse")
public class GetApprovalStateResponse {

    // Written as the enum constant's name, for example IN_PROGRESS.
    @XmlElement(required = true)
    protected ProcessState processState;

    public ProcessState getProcessState() {
        return processState;
    }

    public void setProcessState(ProcessState value) {
        this.processState = value;
    }
}
