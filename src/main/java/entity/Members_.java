/*
 * Static metamodel for Members. @SuppressWarnings("deprecation") silences the warnings caused by
 * referring to the deprecated Members class. The provider fills every field at startup so Criteria
 * queries can use them, for instance filtering on disabled or joining through memberType.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@SuppressWarnings("deprecation")
@StaticMetamodel(Members.class)
public abstract class Members_ {

	public static volatile SingularAttribute<Members, String> username;
	public static volatile SingularAttribute<Members, String> dateDisabled;
	public static volatile SingularAttribute<Members, MemberType> memberType;
	public static volatile SingularAttribute<Members, String> challenge_answer;
	public static volatile SingularAttribute<Members, String> password;
	public static volatile SingularAttribute<Members, Boolean> disabled;
	public static volatile SingularAttribute<Members, String> challenge_question;
	public static volatile SingularAttribute<Members, Long> member_id;

}
