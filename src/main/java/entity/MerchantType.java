/*
 * Maps a merchant type as a sequence-keyed description. Its JPQL entity name is Merchant_type, so
 * queries must use that name rather than the class name.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;

@Entity(name = "Merchant_type")
public class MerchantType implements Serializable {

	private Long merchantTypeId;
	private String description;

	public MerchantType() 
	{
	}

	public String toString() {
		 // The parts are joined with no separators: description "Hotel" and id 3 give
		 // "descriptionHotelmerchantTypeId3".
		 return "description" + getDescription() + "merchantTypeId" + merchantTypeId;
	}

	/**
	 * Each insert takes one value from merchanttype_ids, because allocationSize is 1.
	 */
	@Id	@SequenceGenerator(allocationSize=1, name="merchanttype_sequence", sequenceName="merchanttype_ids")
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator="merchanttype_sequence")
	public Long getMerchantTypeId() {
		return merchantTypeId;
	}
		
	public void setMerchantTypeId(Long merchantTypeId) {
		this.merchantTypeId = merchantTypeId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
