/*
 * Static JPA metamodel for Title, giving Criteria queries typed handles to its id and name.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Title.class)
public abstract class Title_
{
    public static volatile SingularAttribute<Title, Integer> title_id;
    public static volatile SingularAttribute<Title, String> title_name;
}
