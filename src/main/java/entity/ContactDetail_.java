/*
 * Static JPA metamodel for ContactDetail. The provider fills these attributes when the persistence
 * unit starts, so Criteria queries can name its properties with type checking; before that they
 * are null.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ContactDetail.class)
public abstract class ContactDetail_ {

	public static volatile SingularAttribute<ContactDetail, String> phone;
	public static volatile SingularAttribute<ContactDetail, String> fax;
	public static volatile SingularAttribute<ContactDetail, String> webSite;
	public static volatile SingularAttribute<ContactDetail, String> email;
	public static volatile SingularAttribute<ContactDetail, String> contactType;
	/**
	 * addressDetail is typed with the AddressDetail entity, so it can be joined or navigated in a
	 * path.
	 */
	public static volatile SingularAttribute<ContactDetail, AddressDetail> addressDetail;
	public static volatile SingularAttribute<ContactDetail, String> mobile;
	public static volatile SingularAttribute<ContactDetail, Long> contactDetailId;

}
