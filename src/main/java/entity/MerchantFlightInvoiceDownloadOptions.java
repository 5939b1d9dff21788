/*
 * Holds invoice download settings per merchantId: a reservation type plus a report name and a
 * batch report name. There is one row per key value.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

@Entity
public class MerchantFlightInvoiceDownloadOptions  implements Serializable{
	private static final long serialVersionUID = 1174636058267560068L;
	private Long merchantId;
	private ReservationType reservationType;
	private String reportName;
	private String batchReportName;

	public MerchantFlightInvoiceDownloadOptions()
	{
		
	}

	public String getBatchReportName() {
		return batchReportName;
	}

	public void setBatchReportName(String batchReportName) {
		this.batchReportName = batchReportName;
	}
	
	/**
	 * No generator is declared, so the caller must set merchantId before persisting. Being the
	 * primary key, each merchantId value can own at most one options row.
	 */
	@Id
	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	/**
	 * Stored as the enum constant's name, so renaming a ReservationType constant makes existing
	 * rows fail to load until they are updated.
	 */
	@Enumerated(EnumType.STRING)
	public ReservationType getReservationType() {
		return reservationType;
	}

	public void setReservationType(ReservationType reservationType) {
		this.reservationType = reservationType;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}
	

}
