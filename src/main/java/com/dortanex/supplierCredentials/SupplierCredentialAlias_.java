/*
 * JPA static metamodel for SupplierCredentialAlias, exposing its uri and credential attributes for
 * typed Criteria queries; the provider fills them by name.
 */
package com.dortanex.supplierCredentials;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SupplierCredentialAlias.class)
public abstract class SupplierCredentialAlias_ {

    public static volatile SingularAttribute<SupplierCredentialAlias, String> uri;
    public static volatile SingularAttribute<SupplierCredentialAlias, SupplierCredential> credential;
}
