/*
 * Maps a car-rental statement item as a subclass of StatementItemDetail. It adds a rental
 * agreement number and two many-to-many links, one to Carrental rows and one to OtherItems rows.
 */
package entity.statement;

import entity.OtherItems;
import entity.carRental.Carrental;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.ManyToMany;

@Entity
@Inheritance(strategy= InheritanceType.JOINED)
public class CarItemDetail extends StatementItemDetail{

	private String rentalAgreementNumber;

	private List<Carrental> carRental;

	private List<OtherItems> otherItems;

	/**
	 * JPA needs this no-argument constructor to build instances when loading.
	 */
	public CarItemDetail() {}

	public String getRentalAgreementNumber() {
		return rentalAgreementNumber;
	}

	public void setRentalAgreementNumber(String rentalAgreementNumber) {
		this.rentalAgreementNumber = rentalAgreementNumber;
	}

	/**
	 * Removal does not cascade: the linked Carrental rows are bookings that outlive the statement.
	 * The list is null until set.
	 */
	@ManyToMany(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH})
	public List<Carrental> getCarRental() {
		return carRental;
	}

	public void setCarRental(List<Carrental> carRental) {
		this.carRental = carRental;
	}

	/**
	 * There is no mappedBy, so this entity owns the link and saving it writes the join-table rows.
	 * Replacing the list replaces those rows at the next flush.
	 */
	@ManyToMany(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH})
	public List<OtherItems> getOtherItems() {
		return otherItems;
	}

	public void setOtherItems(List<OtherItems> otherItems) {
		this.otherItems = otherItems;
	}

}
