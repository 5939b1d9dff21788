/*
 * Static JPA metamodel for the upload-properties entity; the provider fills these attributes when
 * the persistence unit starts, so Criteria queries can name properties with compile-time types.
 */
package entity.statement;

import entity.Merchants;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ReconciliationStatementUploadProperties.class)
public abstract class ReconciliationStatementUploadProperties_ {
	/**
	 * Each attribute name must match the getter-derived property name on the entity, so renaming a
	 * getter needs the same rename here.
	 */
	public static volatile SingularAttribute<ReconciliationStatementUploadProperties, Long> id;
	public static volatile SingularAttribute<ReconciliationStatementUploadProperties, String> dumpPath;
	public static volatile SingularAttribute<ReconciliationStatementUploadProperties, Merchants> merchant;
	public static volatile SingularAttribute<ReconciliationStatementUploadProperties, String> filePath;
	public static volatile SingularAttribute<ReconciliationStatementUploadProperties, String> reconciliationStatementName;
}
