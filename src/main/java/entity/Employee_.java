/*
 * Metamodel for Employee used in typed criteria queries; the provider sets each attribute when the
 * persistence unit initialises, and they stay null before that.
 */
package entity;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(entity.Employee.class)
@SuppressWarnings("PMD")
public abstract class Employee_ {

	public static volatile SingularAttribute<Employee, Members> member;
	/**
	 * Both lob, a String, and theLob, a Lob entity, are declared; a criteria path on lob compares
	 * text, while one on theLob compares or joins the entity.
	 */
	public static volatile SingularAttribute<Employee, String> lob;
	public static volatile SingularAttribute<Employee, EmploymentType> employmentType;
	public static volatile SingularAttribute<Employee, Timestamp> created;
	public static volatile SingularAttribute<Employee, String> department;
	public static volatile SingularAttribute<Employee, Merchants> company;
	public static volatile SingularAttribute<Employee, String> staff_code;
	public static volatile SingularAttribute<Employee, Long> departmentId;
	public static volatile SingularAttribute<Employee, Long> employee_id;
	public static volatile SingularAttribute<Employee, Lob> theLob;

}
