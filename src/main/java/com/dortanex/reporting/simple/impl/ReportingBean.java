/*
 * Stateless EJB that serves reports stored as ReportDefinition rows and renders them as CSV text.
 * Each call first resolves a definition by role and organisation, merging an organisation override
 * with the generic row. Generation binds request values to parameters parsed from the SQL, runs
 * the query over a JDBC connection, marks underscore-labelled columns as masked, appends computed
 * columns from producer plugins or JEXL expressions, and writes the rows, header included, through
 * a CSV writer.
 */
package com.dortanex.reporting.simple.impl;

import au.com.bytecode.opencsv.CSVWriter;

import com.dortanex.reporting.simple.DetermineAvailableReportsRequest;
import com.dortanex.reporting.simple.DetermineAvailableReportsResponse;
import com.dortanex.reporting.simple.DetermineReportParametersRequest;
import com.dortanex.reporting.simple.DetermineReportParametersResponse;
import com.dortanex.reporting.simple.GenerateReportRequest;
import com.dortanex.reporting.simple.GenerateReportResponse;
import com.dortanex.reporting.simple.InvalidReportParameterException;
import com.dortanex.reporting.simple.NoSuchReportException;
import com.dortanex.reporting.simple.ReportParameterSpec;
import com.dortanex.reporting.simple.Reporting;
import com.dortanex.reporting.simple.impl.parameters.ReportParameterBinding;
import com.dortanex.reporting.simple.impl.parameters.ReportParameterSpecCodec;
import com.dortanex.reporting.simple.impl.plugin.ExpressionReference;
import com.dortanex.reporting.simple.impl.plugin.ExternalValueReference;
import com.dortanex.reporting.simple.impl.plugin.ExternalValueReferenceCodec;
import com.dortanex.reporting.simple.impl.plugin.PluginValueReference;
import com.dortanex.reporting.simple.impl.plugin.ReportValueProducerConnector;
import com.dortanex.reporting.simple.impl.plugin.ValueProducerWithName;
import com.dortanex.reporting.simple.impl.plugin.expressions.ExpressionValueAdaptor;
import com.dortanex.reporting.simple.impl.plugin.expressions.FunctionNameSpaceBuilder;
import com.dortanex.reporting.simple.plugin.ReportValueProducer;
import com.dortanex.util.sql.resultset.decoration.MappedResultSetDecorator;

import java.io.StringWriter;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.jexl2.JexlEngine;

import utility.DatabaseOperations;

@Stateless
@Local( { Reporting.class } )
public class ReportingBean implements Reporting {
    // Used only for the named definition queries; report SQL runs on a separate JDBC connection.
    @PersistenceContext
    EntityManager entityManager;

    @Inject
    DatabaseOperations databaseOperations;

    // All injected producer beans; one is picked per extension column by a name qualifier.
    @Inject
    @Any
    Instance<ReportValueProducer> reportValueProducers;

    @Override
    @TransactionAttribute( TransactionAttributeType.NOT_SUPPORTED )
    public DetermineAvailableReportsResponse determineAvailableReports( DetermineAvailableReportsRequest request ) {
        return new DetermineAvailableReportsResponse( entityManager.createNamedQuery( "ReportDefinition.availableRoleNames", String.class ).getResultList() );
    }

    // Throws NoSuchReportException when no definition resolves, passes
    // InvalidReportParameterException through unchanged, and wraps any other failure, such as
    // SQLException, in RuntimeException.
    @Override
    @TransactionAttribute( TransactionAttributeType.NOT_SUPPORTED )
    public GenerateReportResponse generateReport( GenerateReportRequest request ) throws NoSuchReportException, InvalidReportParameterException {
        // Resolved before the try, so a lookup failure needs no cleanup; the null case is rejected
        // inside it.
        ReportDefinition reportToRun = obtainReportDefinition( request.getRole(), request.getOrganisation() );

        Connection connection = null;
        PreparedStatement preparedStatement = null;

        try {
            if (reportToRun == null )
                throw new NoSuchReportException( request.getRole() );

            try {
                logger.fine( "Setting up input parameters for report: " + reportToRun.getRole() );
                // Specs are parsed from the same SQL that is later rewritten to placeholders, so
                // binding by index relies on spec order matching placeholder order.
                List<ReportParameterSpec> parameterSpecs = ReportParameterSpecCodec.parseReportParameters( reportToRun.getInputSql() );
                // Produces one value per spec, in spec order; a bad value raises
                // InvalidReportParameterException, which is rethrown as is below.
                List<Object> parameters = ReportParameterBinding.bindInputParameters( request.getParameters(), parameterSpecs );

                logger.fine( "Preparing to run report: " + reportToRun );
                connection = databaseOperations.getConnection();
                preparedStatement = connection.prepareStatement( ReportParameterSpecCodec.replaceReportParametersWithJdbcParameters( reportToRun.getInputSql() ) );

                // JDBC indexes are 1-based, so spec 0 binds placeholder 1; the declared type name
                // becomes a java.sql.Types code, e.g. "varchar" gives Types.VARCHAR.
                for (int i = 0; i < parameterSpecs.size(); i++) {
                    preparedStatement.setObject( i + 1, parameters.get( i ), toSqlTypeCode( parameterSpecs.get( i ).getType() ) );
                }

                ResultSet resultSet = preparedStatement.executeQuery();

                // A definition without appended columns passes null, which makes
                // buildColumnExtensions return null as well.
                List<PluginValueReference> appendExternal = reportToRun.getAppendExternal() != null ? ExternalValueReferenceCodec.decode( reportToRun.getAppendExternal() ) : null;

                // The wrapper receives the underscore-prefixed labels as masked columns plus the
                // extension columns; the CSV writer reads through it.
                resultSet = applyExtensionsAndMasks( resultSet, appendExternal );

                logger.fine( "Streaming report results as CSV: " + reportToRun.getRole() );
                StringWriter stringWriter = new StringWriter();
                final CSVWriter writer = new CSVWriter( stringWriter );
                // true makes the writer emit the column labels as the first row, before the data
                // rows.
                writer.writeAll( resultSet, true );

                try {
                    resultSet.close();
                } catch (Exception ignore) {
                }

                try {
                    connection.close();
                } catch (Exception ignore) {
                }

                return new GenerateReportResponse( stringWriter.toString() );
            } catch (InvalidReportParameterException e) {
                throw e;
            } catch (Exception e) {
                // SQL, reflection and plugin failures become unchecked here, so the interface
                // declares only the two report exceptions.
                throw new RuntimeException( e );
            }
        } finally {
            // Runs on every exit, including the no-report path where both references are still
            // null.
            DatabaseOperations.tryClose( preparedStatement, connection );
        }
    }

    // Maps a type name to its java.sql.Types constant by reflection, ignoring case: "integer"
    // finds Types.INTEGER. An unknown name throws IllegalArgumentException, and null maps to
    // Types.OTHER.
    int toSqlTypeCode( String type ) {
        if (type != null) {
            try {
                final Field typeField = Types.class.getField( type.toUpperCase() );
                return typeField.getInt( Types.class );
            } catch (NoSuchFieldException e) {
                throw new IllegalArgumentException( "SQL type '" + type + "' does not exist" );
            } catch (IllegalAccessException e) {
                throw new RuntimeException( "Unable to access SQL type field for: " + type, e );
            }
        } else
            return Types.OTHER; // database-specific type
    }

    // Runs two single-row lookups, organisation-specific and generic, and lets deriveReport
    // choose; setMaxResults(1) keeps only the first match, with no ordering given, if several rows
    // share a key.
    private ReportDefinition obtainReportDefinition( String role, String organisation ) {
        List<ReportDefinition> specificOptions = entityManager.createNamedQuery( "ReportDefinition.getForRoleAndOrganisation", ReportDefinition.class )
                .setParameter( "organisation", organisation ).setParameter( "role", role ).setMaxResults( 1 ).getResultList();
        ReportDefinition specific = !specificOptions.isEmpty() ? specificOptions.get( 0 ) : null;

        List<ReportDefinition> genericOptions = entityManager.createNamedQuery( "ReportDefinition.getGenericForRole", ReportDefinition.class )
                .setParameter( "role", role ).setMaxResults( 1 ).getResultList();
        ReportDefinition generic = !genericOptions.isEmpty() ? genericOptions.get( 0 ) : null;

        return deriveReport( specific, generic );
    }

    // Uses the same resolution as generateReport, so a column-only override reports the generic
    // SQL's parameters; with no transaction attribute, the EJB default REQUIRED applies.
    @Override
    public DetermineReportParametersResponse determineReportParameters( DetermineReportParametersRequest request ) throws NoSuchReportException {
        ReportDefinition report = obtainReportDefinition( request.getRole(), request.getOrganisation() );

        if (report != null)
            return new DetermineReportParametersResponse( ReportParameterSpecCodec.parseReportParameters( report.getInputSql() ) );

        throw new NoSuchReportException( request.getRole() );
    }

    // Collects labels starting with an underscore, e.g. "_id", as masked columns, then wraps the
    // result set with those and the extension columns; a null result set is returned as null.
    private ResultSet applyExtensionsAndMasks( ResultSet resultSet, List<PluginValueReference> appendExternal ) throws SQLException {
        if (resultSet == null)
            return null;

        List<String> maskedColumns = new ArrayList<>();
        int numColumns = resultSet.getMetaData().getColumnCount();
        for (int i = 1; i <= numColumns; i++) {
            String label = resultSet.getMetaData().getColumnLabel( i );
            if (label.startsWith( "_" ))
                maskedColumns.add( label );
        }

        if (logger.isLoggable( Level.FINE ))
            logger.fine( "Masked columns: " + maskedColumns );

        List<MappedResultSetDecorator.ColumnExtension> extensions = buildColumnExtensions( appendExternal );
        return new MappedResultSetDecorator( resultSet, maskedColumns, extensions );
    }

    // Builds one extension column per reference, in decoded order: an ExternalValueReference picks
    // a producer plugin by name, and an ExpressionReference compiles a JEXL expression. Returns
    // null when nothing is appended or no producers were injected, which skips expression columns
    // too.
    private List<MappedResultSetDecorator.ColumnExtension> buildColumnExtensions( List<PluginValueReference> appendExternal ) throws SQLException {
        if (appendExternal == null || reportValueProducers == null)
            return null;

        // One engine per report serves all expression columns; non-silent makes errors throw, and
        // non-strict tolerates undefined variables and nulls.
        JexlEngine jexlEngine = new JexlEngine();
        jexlEngine.setFunctions( FunctionNameSpaceBuilder.getDefaultFunctions() );
        jexlEngine.setSilent( false );
        jexlEngine.setStrict( false );
        List<MappedResultSetDecorator.ColumnExtension> extensions = new ArrayList<>();

        for (PluginValueReference pref : appendExternal) {
            if (pref instanceof ExternalValueReference) {
                ExternalValueReference extRef = (ExternalValueReference) pref;
                try {
                    // get() fails when no producer, or more than one, matches the name; that
                    // failure is rethrown as SQLException naming the column.
                    extensions.add( new MappedResultSetDecorator.ColumnExtension( new ReportValueProducerConnector( extRef, reportValueProducers
                            .select( new ValueProducerWithName( extRef.getProducerName() ) ).get() ), extRef.getResultColumnName() ) );
                } catch (Exception e) {
                    throw new SQLException( "Failed to add external-value column '" + extRef.getResultColumnName() + "': " + e.getMessage(), e );
                }
            } else if (pref instanceof ExpressionReference) {
                ExpressionReference expRef = (ExpressionReference) pref;
                try {
                    // Expression syntax errors surface at createExpression and are reported as
                    // SQLException with the column name.
                    extensions.add( new MappedResultSetDecorator.ColumnExtension( new ExpressionValueAdaptor( expRef, jexlEngine.createExpression( expRef
                            .getExpression() ) ), expRef.getResultColumnName() ) );
                } catch (Exception e) {
                    throw new SQLException( "Failed to add expression-value column '" + expRef.getResultColumnName() + "': " + e.getMessage(), e );
                }
            } else {
                throw new RuntimeException( "Unsupported PluginValueReference type: " + (pref.getClass().getName()) );
            }
        }

        return extensions;
    }

    // Merges the two lookups: either one alone wins and both null gives null. When both exist,
    // specific SQL wins outright, a specific row that overrides nothing falls back to the generic
    // one, and a column-only override yields a new definition with the generic SQL and both column
    // lists. Anything else, such as a column-only override of a generic row without SQL, throws.
    ReportDefinition deriveReport( final ReportDefinition specific, final ReportDefinition generic ) {
        if (specific == null && generic != null)
            return generic;
        else if (generic == null && specific != null)
            return specific;
        else if (generic == null && specific == null)
            return null;
        else if (specific.getInputSql() != null) {
            // company-specific report exists, prefer it instead of the generic one
            return specific;
        } else if (specific.getInputSql() == null && specific.getAppendExternal() == null) {
            logger.warning( "Company-specific report does not override anything (generic will be used): " + specific );
            return generic;
        } else if (specific.getInputSql() == null && specific.getAppendExternal() != null && generic.getInputSql() != null) {
            logger.fine( "Deriving report from generic '" + generic.getRole() + "' with company-specific appendments" );
            // An anonymous subclass filled in an initializer block; it leaves id at 0 and
            // organisation null and is never persisted here.
            return new ReportDefinition() {
                {
                    setRole( specific.getRole() );
                    setDescription( specific.getDescription() != null ? specific.getDescription() : generic.getDescription() );
                    setInputSql( generic.getInputSql() );
                    // Generic columns come first: generic "a" and specific "b" give "a\nb".
                    setAppendExternal( concatAppendExternal( generic.getAppendExternal(), specific.getAppendExternal() ) );
                }
            };
        } else {
            throw new RuntimeException( "Unexpected report derivation scenario, with generic:\n" + generic + "\nand specific:\n" + specific );
        }
    }

    // Joins two appended-column texts with a newline; when one is null it returns the other, and
    // when both are null it returns null.
    String concatAppendExternal( String first, String second ) {
        if (first == null && second == null) {
            return null;
        } else if (first == null && second != null) {
            return second;
        } else if (first != null && second == null) {
            return first;
        } else {
            return first + "\n" + second;
        }
    }

    private static final Logger logger = Logger.getLogger( ReportingBean.class.getName() );
}
