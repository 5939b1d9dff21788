/*
 * Wraps a JDBC ResultSet so that callers see a reshaped row: columns whose labels are in a mask
 * list drop out, the rest move to new positions in their old order, and produced columns follow
 * them. The constructor computes the map from visible to underlying positions once. Each
 * index-based getter asks isExtension, then either reads through sourceIndex from the wrapped set
 * or takes a value from extensionValue and passes it through convert. Produced values are cached
 * per row and cleared on every cursor move. Label-based methods resolve the label with findColumn
 * and call the index form.
 */
package com.dortanex.util.sql.resultset.decoration;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A read view over a result set that hides some columns and appends others. The columns whose
 * labels are masked are left out; the remaining columns keep their order and are followed by the
 * appended columns, whose values a {@link ColumnValueProducer} works out from the current row.
 * An appended value is produced once for each row. Updates go to the underlying result set;
 * appended columns cannot be updated.
 */
public class MappedResultSetDecorator implements ResultSet {

	/**
	 * A column appended to the result set: the producer of its values and its name.
	 */
	public static class ColumnExtension {

		/**
		 * Called with the wrapped result set positioned on the current row. Its declared value
		 * type decides the metadata reported for the column.
		 */
		private final ColumnValueProducer<?> producer;

		/**
		 * Serves as both label and name in the metadata. findColumn matches it without regard to
		 * case, ahead of any underlying column that has the same label.
		 */
		private final String columnName;

		public ColumnExtension(ColumnValueProducer<?> producer, String columnName) {
			// A null producer is accepted here and fails with a NullPointerException when the
			// column is first read or described.
			this.producer = producer;
			this.columnName = columnName;
		}

		public ColumnValueProducer<?> getProducer() {
			return producer;
		}

		public String getColumnName() {
			return columnName;
		}
	}

	/**
	 * The wrapped result set. Cursor moves, warnings, updates of kept columns and closing all go
	 * straight to it, and producers read their row from it.
	 */
	private final ResultSet resultSet;

	/** The underlying index of each visible column that is not appended, in order. */
	private final List<Integer> sourceColumns = new ArrayList<Integer>();

	/**
	 * Own copy of the caller's list, so later changes to that list do not alter the visible column
	 * count. Entry i here is visible column sourceColumns.size() + i + 1.
	 */
	private final List<ColumnExtension> extensions = new ArrayList<ColumnExtension>();

	/**
	 * Keyed by visible column index. It holds at most one entry for each appended column, and only
	 * for the current row.
	 */
	private final HashMap<Integer, Object> extensionValues = new HashMap<Integer, Object>();

	/**
	 * Set by each getter so that wasNull knows whether the last read came from an appended column
	 * or from the wrapped result set.
	 */
	private boolean readExtension;

	/**
	 * Meaningful only while readExtension is true. It records whether the last appended value read
	 * was null before convert turned it into zero or false.
	 */
	private boolean extensionWasNull;

	/**
	 * @param maskedColumns the labels of the columns to hide; null hides none
	 * @param extensions the columns to append, in order; null appends none
	 */
	public MappedResultSetDecorator(ResultSet resultSet, List<String> maskedColumns, List<ColumnExtension> extensions) throws SQLException {
		this.resultSet = resultSet;
		// The visible layout is fixed from the metadata read here; the index mapping is never
		// rebuilt afterwards.
		ResultSetMetaData metaData = resultSet.getMetaData();
		for (int i = 1; i <= metaData.getColumnCount(); i++) {
			// Labels are compared with List.contains, so a mask entry must equal the label
			// exactly, case included. Example: labels ID, NAME, PRICE with NAME masked give
			// sourceColumns [1, 3].
			if (maskedColumns == null || !maskedColumns.contains(metaData.getColumnLabel(i))) {
				sourceColumns.add(i);
			}
		}
		if (extensions != null) {
			// Entries are copied in order, so extension i always sits at the same visible
			// position.
			this.extensions.addAll(extensions);
		}
	}

	/**
	 * Visible indices run from 1 to sourceColumns.size() + extensions.size(), and those above the
	 * kept-column count are appended columns. With two kept columns and one appended, index 3 is
	 * an extension and index 4 fails in checkIndex.
	 */
	private boolean isExtension(int columnIndex) throws SQLException {
		checkIndex(columnIndex);
		return columnIndex > sourceColumns.size();
	}

	private void checkIndex(int columnIndex) throws SQLException {
		// Guards every positional access, so an index of 0, a negative index or one past the last
		// visible column raises an SQLException rather than an IndexOutOfBoundsException from the
		// lists.
		if (columnIndex < 1 || columnIndex > sourceColumns.size() + extensions.size()) {
			throw new SQLException("Column index " + columnIndex + " is out of range");
		}
	}

	/**
	 * Shared by getters, updaters and the metadata. It rejects appended columns, which have no
	 * underlying position, so every update aimed at one fails here.
	 */
	private int sourceIndex(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			throw new SQLException("The appended column " + columnIndex + " cannot be updated");
		}
		// Visible positions are 1-based and the list is 0-based; with sourceColumns [1, 3],
		// visible column 2 maps to underlying column 3.
		return sourceColumns.get(columnIndex - 1);
	}

	private ColumnExtension extension(int columnIndex) {
		// Valid only for indices that isExtension has accepted; with two kept columns, visible
		// column 3 gives extensions.get(0).
		return extensions.get(columnIndex - sourceColumns.size() - 1);
	}

	/**
	 * The value of an appended column in the current row, produced on the first read of the row.
	 */
	private Object extensionValue(int columnIndex) throws SQLException {
		// containsKey decides rather than a null check, so a producer that returned null for this
		// row is not called again, whichever getter reads the column next.
		if (!extensionValues.containsKey(columnIndex)) {
			extensionValues.put(columnIndex, extension(columnIndex).getProducer().produceValueInContextOfRow(resultSet));
		}
		Object value = extensionValues.get(columnIndex);
		// Both flags are set after the value is known, so wasNull reflects the raw produced value,
		// not the converted one.
		readExtension = true;
		extensionWasNull = value == null;
		return value;
	}

	/**
	 * Converts an appended value to the type read. Null reads as null, or as zero or false for
	 * numbers and truth values.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T convert(Object value, Class<T> type) throws SQLException {
		// Null becomes FALSE for Boolean and zero of the requested wrapper for Integer, Long,
		// Double, Float, Short and Byte. It stays null for BigDecimal and every non-numeric type,
		// which lets the primitive getters unbox without a NullPointerException.
		if (value == null) {
			if (type == Boolean.class) {
				return (T) Boolean.FALSE;
			}
			// The recursion converts Integer 0 to the target type, so getDouble on a null appended
			// value returns 0.0. A Number type other than the six listed reaches the final throw.
			return Number.class.isAssignableFrom(type) && type != BigDecimal.class ? convert(0, type) : null;
		}
		// A value that is already of the requested type, or of a subtype, is returned as the same
		// object.
		if (type.isInstance(value)) {
			return (T) value;
		}
		// Any non-null value can be read as text through its toString, so converting to String
		// does not fail.
		if (type == String.class) {
			return (T) value.toString();
		}
		if (type == Boolean.class) {
			// Numbers are true when they are not zero, so 0.5 reads as true. Anything else is true
			// only when its trimmed text is "true" in any case, so the text "yes" or "1" reads as
			// false.
			return (T) (value instanceof Number ? Boolean.valueOf(((Number) value).doubleValue() != 0) : Boolean.valueOf(value.toString().trim()));
		}
		// Numbers and strings both go through BigDecimal of their trimmed text, so " 42 " reads as
		// 42. Text that is not a decimal number raises an SQLException that names the value.
		if (Number.class.isAssignableFrom(type) && (value instanceof Number || value instanceof String)) {
			BigDecimal number;
			try {
				// BigDecimal also accepts exponent notation, so a Double whose toString is 1.0E10
				// parses as well.
				number = new BigDecimal(value.toString().trim());
			} catch (NumberFormatException e) {
				throw new SQLException("The value '" + value + "' is not a number", e);
			}
			// The parsed scale is kept, so the text "3.50" reads as 3.50 and not 3.5.
			if (type == BigDecimal.class) {
				return (T) number;
			}
			// Narrowing follows BigDecimal: the fraction is dropped, so 12.9 reads as 12, and a
			// value too large for the type keeps only its low-order bits, so 4294967297 read as
			// Integer gives 1.
			if (type == Integer.class) {
				return (T) Integer.valueOf(number.intValue());
			}
			if (type == Long.class) {
				return (T) Long.valueOf(number.longValue());
			}
			// Double and Float take the nearest representable value, so a long string of digits
			// can lose precision.
			if (type == Double.class) {
				return (T) Double.valueOf(number.doubleValue());
			}
			if (type == Float.class) {
				return (T) Float.valueOf(number.floatValue());
			}
			if (type == Short.class) {
				return (T) Short.valueOf(number.shortValue());
			}
			if (type == Byte.class) {
				return (T) Byte.valueOf(number.byteValue());
			}
		}
		// Any java.util.Date, including its java.sql subclasses, is rebuilt from its millisecond
		// instant as the requested JDBC date type. Precision finer than a millisecond is not
		// carried over.
		if (value instanceof java.util.Date) {
			long time = ((java.util.Date) value).getTime();
			if (type == Timestamp.class) {
				return (T) new Timestamp(time);
			}
			if (type == Date.class) {
				return (T) new Date(time);
			}
			if (type == Time.class) {
				return (T) new Time(time);
			}
		}
		// Every other pairing ends here, for example a String read as Date, a Long read as
		// Timestamp, or any value read as a stream, Reader, Blob or URL that is not already of
		// that type.
		throw new SQLFeatureNotSupportedException("A value of " + value.getClass().getName() + " cannot be read as " + type.getName());
	}

	@Override
	public int findColumn(String columnLabel) throws SQLException {
		// Appended names are searched first and without regard to case, so an appended column
		// named like an underlying one hides it from label lookup.
		for (int i = 0; i < extensions.size(); i++) {
			if (columnLabel.equalsIgnoreCase(extensions.get(i).getColumnName())) {
				return sourceColumns.size() + i + 1;
			}
		}
		// The wrapped set resolves the label to its own position, which is then looked up among
		// the kept positions. With sourceColumns [1, 3], PRICE at underlying 3 gives visible 2,
		// while NAME at underlying 2 is absent and raises the masked error. An unknown label fails
		// in the wrapped findColumn itself.
		int index = sourceColumns.indexOf(resultSet.findColumn(columnLabel));
		if (index < 0) {
			throw new SQLException("The column " + columnLabel + " is masked");
		}
		return index + 1;
	}

	@Override
	public boolean wasNull() throws SQLException {
		// Answers for the last getter called. After an appended read it reports whether the raw
		// produced value was null, even when the getter returned zero or false; otherwise the
		// wrapped set answers.
		return readExtension ? extensionWasNull : resultSet.wasNull();
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		// The decorator answers for any interface it implements, ResultSet included, before the
		// wrapped set is asked, so unwrap(ResultSet.class) returns the decorator and not the
		// underlying set.
		return iface.isInstance(this) ? iface.cast(this) : resultSet.unwrap(iface);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this) || resultSet.isWrapperFor(iface);
	}

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		// Builds a new view on each call over fresh wrapped metadata. The view shares the
		// decorator's column lists, so its indices match those of the getters.
		return new MappedMetaData(resultSet.getMetaData());
	}

	/**
	 * The description of the visible columns. Appended columns are read-only, nullable, and of
	 * type VARCHAR when they produce text, else JAVA_OBJECT.
	 */
	private class MappedMetaData implements ResultSetMetaData {

		private final ResultSetMetaData metaData;

		MappedMetaData(ResultSetMetaData metaData) {
			this.metaData = metaData;
		}

		private Class<?> producedType(int column) {
			// A producer that declares no type is treated as producing Object, which gives
			// JAVA_OBJECT and the type name "Object" below.
			Class<?> type = extension(column).getProducer().getProducedValueType();
			return type != null ? type : Object.class;
		}

		@Override
		public int getColumnCount() throws SQLException {
			// Counts kept plus appended columns; three underlying columns with one masked and one
			// appended give 3.
			return sourceColumns.size() + extensions.size();
		}

		@Override
		public boolean isAutoIncrement(int column) throws SQLException {
			// The boolean properties of this kind are false for an appended column. isExtension is
			// evaluated first, so sourceIndex is never reached for one, and an out-of-range index
			// throws from isExtension.
			return !isExtension(column) && metaData.isAutoIncrement(sourceIndex(column));
		}

		@Override
		public boolean isCaseSensitive(int column) throws SQLException {
			// An appended column is reported as case sensitive only when it declares String.
			return isExtension(column) ? producedType(column) == String.class : metaData.isCaseSensitive(sourceIndex(column));
		}

		@Override
		public boolean isSearchable(int column) throws SQLException {
			return !isExtension(column) && metaData.isSearchable(sourceIndex(column));
		}

		@Override
		public boolean isCurrency(int column) throws SQLException {
			return !isExtension(column) && metaData.isCurrency(sourceIndex(column));
		}

		@Override
		public int isNullable(int column) throws SQLException {
			// Appended columns report columnNullable, since a producer can return null for any
			// row.
			return isExtension(column) ? columnNullable : metaData.isNullable(sourceIndex(column));
		}

		@Override
		public boolean isSigned(int column) throws SQLException {
			// Reported as signed when the produced type is a Number subtype, such as Integer or
			// BigDecimal.
			return isExtension(column) ? Number.class.isAssignableFrom(producedType(column)) : metaData.isSigned(sourceIndex(column));
		}

		@Override
		public int getColumnDisplaySize(int column) throws SQLException {
			// No width is known for produced values, so the largest int is reported as their
			// display size.
			return isExtension(column) ? Integer.MAX_VALUE : metaData.getColumnDisplaySize(sourceIndex(column));
		}

		@Override
		public String getColumnLabel(int column) throws SQLException {
			// The appended column's name serves as both label and name. It has no schema, table or
			// catalog, so those report empty strings.
			return isExtension(column) ? extension(column).getColumnName() : metaData.getColumnLabel(sourceIndex(column));
		}

		@Override
		public String getColumnName(int column) throws SQLException {
			return isExtension(column) ? extension(column).getColumnName() : metaData.getColumnName(sourceIndex(column));
		}

		@Override
		public String getSchemaName(int column) throws SQLException {
			return isExtension(column) ? "" : metaData.getSchemaName(sourceIndex(column));
		}

		@Override
		public int getPrecision(int column) throws SQLException {
			// Precision and scale are unknown for produced values and report zero.
			return isExtension(column) ? 0 : metaData.getPrecision(sourceIndex(column));
		}

		@Override
		public int getScale(int column) throws SQLException {
			return isExtension(column) ? 0 : metaData.getScale(sourceIndex(column));
		}

		@Override
		public String getTableName(int column) throws SQLException {
			return isExtension(column) ? "" : metaData.getTableName(sourceIndex(column));
		}

		@Override
		public String getCatalogName(int column) throws SQLException {
			return isExtension(column) ? "" : metaData.getCatalogName(sourceIndex(column));
		}

		@Override
		public int getColumnType(int column) throws SQLException {
			if (isExtension(column)) {
				// Only two SQL types are used for appended columns: VARCHAR when the producer
				// declares exactly String, and JAVA_OBJECT for every other declared type, numbers
				// included.
				return producedType(column) == String.class ? Types.VARCHAR : Types.JAVA_OBJECT;
			}
			return metaData.getColumnType(sourceIndex(column));
		}

		@Override
		public String getColumnTypeName(int column) throws SQLException {
			// The simple class name, such as Integer, serves as the type name, while
			// getColumnClassName gives the fully qualified one.
			return isExtension(column) ? producedType(column).getSimpleName() : metaData.getColumnTypeName(sourceIndex(column));
		}

		@Override
		public boolean isReadOnly(int column) throws SQLException {
			// True for appended columns and otherwise taken from the wrapped column; the two
			// writable checks mirror this by returning false.
			return isExtension(column) || metaData.isReadOnly(sourceIndex(column));
		}

		@Override
		public boolean isWritable(int column) throws SQLException {
			return !isExtension(column) && metaData.isWritable(sourceIndex(column));
		}

		@Override
		public boolean isDefinitelyWritable(int column) throws SQLException {
			return !isExtension(column) && metaData.isDefinitelyWritable(sourceIndex(column));
		}

		@Override
		public String getColumnClassName(int column) throws SQLException {
			// The fully qualified name of the produced type, such as java.lang.String, or
			// java.lang.Object when none is declared.
			return isExtension(column) ? producedType(column).getName() : metaData.getColumnClassName(sourceIndex(column));
		}

		@Override
		public <T> T unwrap(Class<T> iface) throws SQLException {
			// Like the decorator, this view answers for its own interfaces before delegating to
			// the wrapped metadata.
			return iface.isInstance(this) ? iface.cast(this) : metaData.unwrap(iface);
		}

		@Override
		public boolean isWrapperFor(Class<?> iface) throws SQLException {
			return iface.isInstance(this) || metaData.isWrapperFor(iface);
		}
	}

	@Override
	public boolean next() throws SQLException {
		// The cache is cleared before moving, so the producers run again for the new row; it is
		// cleared even when next returns false.
		extensionValues.clear();
		return resultSet.next();
	}

	@Override
	public void close() throws SQLException {
		// Only the wrapped set is closed; the cached values and producers are left as they are.
		resultSet.close();
	}

	@Override
	public String getString(int columnIndex) throws SQLException {
		// Each typed getter has this shape: check the index, then convert the cached or newly
		// produced value for an appended column, or else clear readExtension and read the mapped
		// underlying column.
		if (isExtension(columnIndex)) {
			return convert(extensionValue(columnIndex), String.class);
		}
		// Cleared before the read so that wasNull consults the wrapped set. If it stayed true
		// after an appended read, wasNull would report the appended column's state instead.
		readExtension = false;
		return resultSet.getString(sourceIndex(columnIndex));
	}

	@Override
	public boolean getBoolean(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			// Relies on convert turning a null appended value into FALSE, so the unboxing here
			// does not throw.
			return convert(extensionValue(columnIndex), Boolean.class);
		}
		readExtension = false;
		return resultSet.getBoolean(sourceIndex(columnIndex));
	}

	@Override
	public byte getByte(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			// Narrowing keeps the low eight bits, so a produced Integer of 300 reads as 44.
			return convert(extensionValue(columnIndex), Byte.class);
		}
		readExtension = false;
		return resultSet.getByte(sourceIndex(columnIndex));
	}

	@Override
	public short getShort(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			return convert(extensionValue(columnIndex), Short.class);
		}
		readExtension = false;
		return resultSet.getShort(sourceIndex(columnIndex));
	}

	@Override
	public int getInt(int columnIndex) throws SQLException {
		// A produced String such as "7" is parsed here. A produced Date is not numeric and ends in
		// SQLFeatureNotSupportedException.
		if (isExtension(columnIndex)) {
			return convert(extensionValue(columnIndex), Integer.class);
		}
		readExtension = false;
		return resultSet.getInt(sourceIndex(columnIndex));
	}

	@Override
	public long getLong(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			return convert(extensionValue(columnIndex), Long.class);
		}
		readExtension = false;
		return resultSet.getLong(sourceIndex(columnIndex));
	}

	@Override
	public float getFloat(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			return convert(extensionValue(columnIndex), Float.class);
		}
		readExtension = false;
		return resultSet.getFloat(sourceIndex(columnIndex));
	}

	@Override
	public double getDouble(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			return convert(extensionValue(columnIndex), Double.class);
		}
		readExtension = false;
		return resultSet.getDouble(sourceIndex(columnIndex));
	}

	@Override
	public BigDecimal getBigDecimal(int columnIndex, int x) throws SQLException {
		// The scale argument is passed on only for underlying columns. An appended value keeps the
		// scale it was produced or parsed with.
		if (isExtension(columnIndex)) {
			return convert(extensionValue(columnIndex), BigDecimal.class);
		}
		readExtension = false;
		return resultSet.getBigDecimal(sourceIndex(columnIndex), x);
	}

	@Override
	public byte[] getBytes(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			// Only a produced byte[] passes and null gives null; any other value fails because
			// convert has no rule for arrays.
			return convert(extensionValue(columnIndex), byte[].class);
		}
		readExtension = false;
		return resultSet.getBytes(sourceIndex(columnIndex));
	}

	@Override
	public Date getDate(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			return convert(extensionValue(columnIndex), Date.class);
		}
		readExtension = false;
		return resultSet.getDate(sourceIndex(columnIndex));
	}

	@Override
	public Time getTime(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			return convert(extensionValue(columnIndex), Time.class);
		}
		readExtension = false;
		return resultSet.getTime(sourceIndex(columnIndex));
	}

	@Override
	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			// A produced java.util.Date or java.sql.Date is rebuilt as a Timestamp of the same
			// instant. A produced Long is not accepted as a time.
			return convert(extensionValue(columnIndex), Timestamp.class);
		}
		readExtension = false;
		return resultSet.getTimestamp(sourceIndex(columnIndex));
	}

	@Override
	public InputStream getAsciiStream(int columnIndex) throws SQLException {
		// The three stream getters accept only a produced InputStream; text is not turned into a
		// stream. Repeated calls for the same row return the same cached stream object.
		if (isExtension(columnIndex)) {
			return convert(extensionValue(columnIndex), InputStream.class);
		}
		readExtension = false;
		return resultSet.getAsciiStream(sourceIndex(columnIndex));
	}

	@Override
	public InputStream getUnicodeStream(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			return convert(extensionValue(columnIndex), InputStream.class);
		}
		readExtension = false;
		return resultSet.getUnicodeStream(sourceIndex(columnIndex));
	}

	@Override
	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			return convert(extensionValue(columnIndex), InputStream.class);
		}
		readExtension = false;
		return resultSet.getBinaryStream(sourceIndex(columnIndex));
	}

	@Override
	public String getString(String columnLabel) throws SQLException {
		// Each label form resolves the label once through findColumn, so masked labels fail and
		// appended names are found before the index form runs.
		return getString(findColumn(columnLabel));
	}

	@Override
	public boolean getBoolean(String columnLabel) throws SQLException {
		return getBoolean(findColumn(columnLabel));
	}

	@Override
	public byte getByte(String columnLabel) throws SQLException {
		return getByte(findColumn(columnLabel));
	}

	@Override
	public short getShort(String columnLabel) throws SQLException {
		return getShort(findColumn(columnLabel));
	}

	@Override
	public int getInt(String columnLabel) throws SQLException {
		return getInt(findColumn(columnLabel));
	}

	@Override
	public long getLong(String columnLabel) throws SQLException {
		return getLong(findColumn(columnLabel));
	}

	@Override
	public float getFloat(String columnLabel) throws SQLException {
		return getFloat(findColumn(columnLabel));
	}

	@Override
	public double getDouble(String columnLabel) throws SQLException {
		return getDouble(findColumn(columnLabel));
	}

	@Override
	public BigDecimal getBigDecimal(String columnLabel, int x) throws SQLException {
		return getBigDecimal(findColumn(columnLabel), x);
	}

	@Override
	public byte[] getBytes(String columnLabel) throws SQLException {
		return getBytes(findColumn(columnLabel));
	}

	@Override
	public Date getDate(String columnLabel) throws SQLException {
		return getDate(findColumn(columnLabel));
	}

	@Override
	public Time getTime(String columnLabel) throws SQLException {
		return getTime(findColumn(columnLabel));
	}

	@Override
	public Timestamp getTimestamp(String columnLabel) throws SQLException {
		return getTimestamp(findColumn(columnLabel));
	}

	@Override
	public InputStream getAsciiStream(String columnLabel) throws SQLException {
		return getAsciiStream(findColumn(columnLabel));
	}

	@Override
	public InputStream getUnicodeStream(String columnLabel) throws SQLException {
		return getUnicodeStream(findColumn(columnLabel));
	}

	@Override
	public InputStream getBinaryStream(String columnLabel) throws SQLException {
		return getBinaryStream(findColumn(columnLabel));
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		// Warnings, the cursor name and the cursor-state queries come unchanged from the wrapped
		// set and do not touch the cache.
		return resultSet.getWarnings();
	}

	@Override
	public void clearWarnings() throws SQLException {
		resultSet.clearWarnings();
	}

	@Override
	public String getCursorName() throws SQLException {
		return resultSet.getCursorName();
	}

	@Override
	public Object getObject(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			// Returns the produced object without conversion, so a null comes back as null rather
			// than zero.
			return extensionValue(columnIndex);
		}
		readExtension = false;
		return resultSet.getObject(sourceIndex(columnIndex));
	}

	@Override
	public Object getObject(String columnLabel) throws SQLException {
		return getObject(findColumn(columnLabel));
	}

	@Override
	public Reader getCharacterStream(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			// The character stream getters need a produced Reader; a produced String is not
			// wrapped into one.
			return convert(extensionValue(columnIndex), Reader.class);
		}
		readExtension = false;
		return resultSet.getCharacterStream(sourceIndex(columnIndex));
	}

	@Override
	public Reader getCharacterStream(String columnLabel) throws SQLException {
		return getCharacterStream(findColumn(columnLabel));
	}

	@Override
	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			// A null produced value stays null here, unlike in the primitive getters, because
			// convert leaves BigDecimal out of the zero default.
			return convert(extensionValue(columnIndex), BigDecimal.class);
		}
		readExtension = false;
		return resultSet.getBigDecimal(sourceIndex(columnIndex));
	}

	@Override
	public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
		return getBigDecimal(findColumn(columnLabel));
	}

	@Override
	public boolean isBeforeFirst() throws SQLException {
		return resultSet.isBeforeFirst();
	}

	@Override
	public boolean isAfterLast() throws SQLException {
		return resultSet.isAfterLast();
	}

	@Override
	public boolean isFirst() throws SQLException {
		return resultSet.isFirst();
	}

	@Override
	public boolean isLast() throws SQLException {
		return resultSet.isLast();
	}

	@Override
	public void beforeFirst() throws SQLException {
		// Each absolute or relative repositioning clears the cache first, so the producers run
		// afresh for the row that is reached.
		extensionValues.clear();
		resultSet.beforeFirst();
	}

	@Override
	public void afterLast() throws SQLException {
		extensionValues.clear();
		resultSet.afterLast();
	}

	@Override
	public boolean first() throws SQLException {
		extensionValues.clear();
		return resultSet.first();
	}

	@Override
	public boolean last() throws SQLException {
		extensionValues.clear();
		return resultSet.last();
	}

	@Override
	public int getRow() throws SQLException {
		// Row numbers are those of the wrapped set, since masking hides columns only, not rows.
		return resultSet.getRow();
	}

	@Override
	public boolean absolute(int value) throws SQLException {
		extensionValues.clear();
		// The cache is cleared before the call, so it is empty even when the wrapped move fails or
		// lands outside the rows.
		return resultSet.absolute(value);
	}

	@Override
	public boolean relative(int value) throws SQLException {
		extensionValues.clear();
		return resultSet.relative(value);
	}

	@Override
	public boolean previous() throws SQLException {
		extensionValues.clear();
		return resultSet.previous();
	}

	@Override
	public void setFetchDirection(int value) throws SQLException {
		// Fetch settings, type, concurrency and the row-change flags are delegated without
		// adjustment.
		resultSet.setFetchDirection(value);
	}

	@Override
	public int getFetchDirection() throws SQLException {
		return resultSet.getFetchDirection();
	}

	@Override
	public void setFetchSize(int value) throws SQLException {
		resultSet.setFetchSize(value);
	}

	@Override
	public int getFetchSize() throws SQLException {
		return resultSet.getFetchSize();
	}

	@Override
	public int getType() throws SQLException {
		return resultSet.getType();
	}

	@Override
	public int getConcurrency() throws SQLException {
		return resultSet.getConcurrency();
	}

	@Override
	public boolean rowUpdated() throws SQLException {
		return resultSet.rowUpdated();
	}

	@Override
	public boolean rowInserted() throws SQLException {
		return resultSet.rowInserted();
	}

	@Override
	public boolean rowDeleted() throws SQLException {
		return resultSet.rowDeleted();
	}

	@Override
	public void updateNull(int columnIndex) throws SQLException {
		// Each update goes through sourceIndex, so it lands on the mapped underlying column. An
		// appended index raises "cannot be updated" before the wrapped set is touched.
		resultSet.updateNull(sourceIndex(columnIndex));
	}

	@Override
	public void updateBoolean(int columnIndex, boolean x) throws SQLException {
		resultSet.updateBoolean(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateByte(int columnIndex, byte x) throws SQLException {
		resultSet.updateByte(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateShort(int columnIndex, short x) throws SQLException {
		resultSet.updateShort(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateInt(int columnIndex, int x) throws SQLException {
		resultSet.updateInt(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateLong(int columnIndex, long x) throws SQLException {
		resultSet.updateLong(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateFloat(int columnIndex, float x) throws SQLException {
		resultSet.updateFloat(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateDouble(int columnIndex, double x) throws SQLException {
		resultSet.updateDouble(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
		resultSet.updateBigDecimal(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateString(int columnIndex, String x) throws SQLException {
		resultSet.updateString(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateBytes(int columnIndex, byte[] x) throws SQLException {
		resultSet.updateBytes(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateDate(int columnIndex, Date x) throws SQLException {
		resultSet.updateDate(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateTime(int columnIndex, Time x) throws SQLException {
		resultSet.updateTime(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
		resultSet.updateTimestamp(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream x, int y) throws SQLException {
		resultSet.updateAsciiStream(sourceIndex(columnIndex), x, y);
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream x, int y) throws SQLException {
		resultSet.updateBinaryStream(sourceIndex(columnIndex), x, y);
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader x, int y) throws SQLException {
		resultSet.updateCharacterStream(sourceIndex(columnIndex), x, y);
	}

	@Override
	public void updateObject(int columnIndex, Object x, int y) throws SQLException {
		// The scale or length argument goes straight to the wrapped set together with the remapped
		// index.
		resultSet.updateObject(sourceIndex(columnIndex), x, y);
	}

	@Override
	public void updateObject(int columnIndex, Object x) throws SQLException {
		resultSet.updateObject(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateNull(String columnLabel) throws SQLException {
		// A label update on an appended name resolves to its index and then fails in sourceIndex;
		// a masked label fails earlier, in findColumn.
		updateNull(findColumn(columnLabel));
	}

	@Override
	public void updateBoolean(String columnLabel, boolean x) throws SQLException {
		updateBoolean(findColumn(columnLabel), x);
	}

	@Override
	public void updateByte(String columnLabel, byte x) throws SQLException {
		updateByte(findColumn(columnLabel), x);
	}

	@Override
	public void updateShort(String columnLabel, short x) throws SQLException {
		updateShort(findColumn(columnLabel), x);
	}

	@Override
	public void updateInt(String columnLabel, int x) throws SQLException {
		updateInt(findColumn(columnLabel), x);
	}

	@Override
	public void updateLong(String columnLabel, long x) throws SQLException {
		updateLong(findColumn(columnLabel), x);
	}

	@Override
	public void updateFloat(String columnLabel, float x) throws SQLException {
		updateFloat(findColumn(columnLabel), x);
	}

	@Override
	public void updateDouble(String columnLabel, double x) throws SQLException {
		updateDouble(findColumn(columnLabel), x);
	}

	@Override
	public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
		updateBigDecimal(findColumn(columnLabel), x);
	}

	@Override
	public void updateString(String columnLabel, String x) throws SQLException {
		updateString(findColumn(columnLabel), x);
	}

	@Override
	public void updateBytes(String columnLabel, byte[] x) throws SQLException {
		updateBytes(findColumn(columnLabel), x);
	}

	@Override
	public void updateDate(String columnLabel, Date x) throws SQLException {
		updateDate(findColumn(columnLabel), x);
	}

	@Override
	public void updateTime(String columnLabel, Time x) throws SQLException {
		updateTime(findColumn(columnLabel), x);
	}

	@Override
	public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
		updateTimestamp(findColumn(columnLabel), x);
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream x, int y) throws SQLException {
		updateAsciiStream(findColumn(columnLabel), x, y);
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream x, int y) throws SQLException {
		updateBinaryStream(findColumn(columnLabel), x, y);
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader x, int y) throws SQLException {
		updateCharacterStream(findColumn(columnLabel), x, y);
	}

	@Override
	public void updateObject(String columnLabel, Object x, int y) throws SQLException {
		updateObject(findColumn(columnLabel), x, y);
	}

	@Override
	public void updateObject(String columnLabel, Object x) throws SQLException {
		updateObject(findColumn(columnLabel), x);
	}

	@Override
	public void insertRow() throws SQLException {
		// Row-level writes act on the wrapped set and do not clear the cache, so appended values
		// read before them are returned again until the cursor moves or the row is refreshed.
		resultSet.insertRow();
	}

	@Override
	public void updateRow() throws SQLException {
		resultSet.updateRow();
	}

	@Override
	public void deleteRow() throws SQLException {
		resultSet.deleteRow();
	}

	@Override
	public void refreshRow() throws SQLException {
		// Refreshing clears the cache, so appended values are produced again from the reloaded
		// row.
		extensionValues.clear();
		resultSet.refreshRow();
	}

	@Override
	public void cancelRowUpdates() throws SQLException {
		// Cancelling pending updates leaves the cache untouched, as the cursor stays on the same
		// row.
		resultSet.cancelRowUpdates();
	}

	@Override
	public void moveToInsertRow() throws SQLException {
		extensionValues.clear();
		// Moving to or back from the insert row clears the cache; otherwise the producers' values
		// for the row left behind would be returned.
		resultSet.moveToInsertRow();
	}

	@Override
	public void moveToCurrentRow() throws SQLException {
		extensionValues.clear();
		resultSet.moveToCurrentRow();
	}

	@Override
	public Statement getStatement() throws SQLException {
		// Returns the statement of the wrapped set, not one tied to this decorator.
		return resultSet.getStatement();
	}

	@Override
	public Object getObject(int columnIndex, Map<String, Class<?>> x) throws SQLException {
		if (isExtension(columnIndex)) {
			// The type map is not used for appended columns; the produced object is returned as it
			// is.
			return extensionValue(columnIndex);
		}
		readExtension = false;
		return resultSet.getObject(sourceIndex(columnIndex), x);
	}

	@Override
	public Ref getRef(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			// Ref, Blob, Clob, Array, URL, RowId, NClob and SQLXML reads of an appended column
			// need a produced instance of that type, or null.
			return convert(extensionValue(columnIndex), Ref.class);
		}
		readExtension = false;
		return resultSet.getRef(sourceIndex(columnIndex));
	}

	@Override
	public Blob getBlob(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			return convert(extensionValue(columnIndex), Blob.class);
		}
		readExtension = false;
		return resultSet.getBlob(sourceIndex(columnIndex));
	}

	@Override
	public Clob getClob(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			return convert(extensionValue(columnIndex), Clob.class);
		}
		readExtension = false;
		return resultSet.getClob(sourceIndex(columnIndex));
	}

	@Override
	public Array getArray(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			return convert(extensionValue(columnIndex), Array.class);
		}
		readExtension = false;
		return resultSet.getArray(sourceIndex(columnIndex));
	}

	@Override
	public Object getObject(String columnLabel, Map<String, Class<?>> x) throws SQLException {
		return getObject(findColumn(columnLabel), x);
	}

	@Override
	public Ref getRef(String columnLabel) throws SQLException {
		return getRef(findColumn(columnLabel));
	}

	@Override
	public Blob getBlob(String columnLabel) throws SQLException {
		return getBlob(findColumn(columnLabel));
	}

	@Override
	public Clob getClob(String columnLabel) throws SQLException {
		return getClob(findColumn(columnLabel));
	}

	@Override
	public Array getArray(String columnLabel) throws SQLException {
		return getArray(findColumn(columnLabel));
	}

	@Override
	public Date getDate(int columnIndex, Calendar x) throws SQLException {
		if (isExtension(columnIndex)) {
			return convert(extensionValue(columnIndex), Date.class);
		}
		readExtension = false;
		// The calendar argument reaches only the wrapped set; an appended date is rebuilt from its
		// instant without it.
		return resultSet.getDate(sourceIndex(columnIndex), x);
	}

	@Override
	public Date getDate(String columnLabel, Calendar x) throws SQLException {
		return getDate(findColumn(columnLabel), x);
	}

	@Override
	public Time getTime(int columnIndex, Calendar x) throws SQLException {
		if (isExtension(columnIndex)) {
			return convert(extensionValue(columnIndex), Time.class);
		}
		readExtension = false;
		return resultSet.getTime(sourceIndex(columnIndex), x);
	}

	@Override
	public Time getTime(String columnLabel, Calendar x) throws SQLException {
		return getTime(findColumn(columnLabel), x);
	}

	@Override
	public Timestamp getTimestamp(int columnIndex, Calendar x) throws SQLException {
		if (isExtension(columnIndex)) {
			return convert(extensionValue(columnIndex), Timestamp.class);
		}
		readExtension = false;
		return resultSet.getTimestamp(sourceIndex(columnIndex), x);
	}

	@Override
	public Timestamp getTimestamp(String columnLabel, Calendar x) throws SQLException {
		return getTimestamp(findColumn(columnLabel), x);
	}

	@Override
	public URL getURL(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			// A produced String is not turned into a URL; only a produced URL object is returned.
			return convert(extensionValue(columnIndex), URL.class);
		}
		readExtension = false;
		return resultSet.getURL(sourceIndex(columnIndex));
	}

	@Override
	public URL getURL(String columnLabel) throws SQLException {
		return getURL(findColumn(columnLabel));
	}

	@Override
	public void updateRef(int columnIndex, Ref x) throws SQLException {
		resultSet.updateRef(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateRef(String columnLabel, Ref x) throws SQLException {
		updateRef(findColumn(columnLabel), x);
	}

	@Override
	public void updateBlob(int columnIndex, Blob x) throws SQLException {
		resultSet.updateBlob(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateBlob(String columnLabel, Blob x) throws SQLException {
		updateBlob(findColumn(columnLabel), x);
	}

	@Override
	public void updateClob(int columnIndex, Clob x) throws SQLException {
		resultSet.updateClob(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateClob(String columnLabel, Clob x) throws SQLException {
		updateClob(findColumn(columnLabel), x);
	}

	@Override
	public void updateArray(int columnIndex, Array x) throws SQLException {
		resultSet.updateArray(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateArray(String columnLabel, Array x) throws SQLException {
		updateArray(findColumn(columnLabel), x);
	}

	@Override
	public RowId getRowId(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			return convert(extensionValue(columnIndex), RowId.class);
		}
		readExtension = false;
		return resultSet.getRowId(sourceIndex(columnIndex));
	}

	@Override
	public RowId getRowId(String columnLabel) throws SQLException {
		return getRowId(findColumn(columnLabel));
	}

	@Override
	public void updateRowId(int columnIndex, RowId x) throws SQLException {
		resultSet.updateRowId(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateRowId(String columnLabel, RowId x) throws SQLException {
		updateRowId(findColumn(columnLabel), x);
	}

	@Override
	public int getHoldability() throws SQLException {
		// Holdability and the closed state are those of the wrapped set.
		return resultSet.getHoldability();
	}

	@Override
	public boolean isClosed() throws SQLException {
		return resultSet.isClosed();
	}

	@Override
	public void updateNString(int columnIndex, String x) throws SQLException {
		resultSet.updateNString(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateNString(String columnLabel, String x) throws SQLException {
		updateNString(findColumn(columnLabel), x);
	}

	@Override
	public void updateNClob(int columnIndex, NClob x) throws SQLException {
		resultSet.updateNClob(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateNClob(String columnLabel, NClob x) throws SQLException {
		updateNClob(findColumn(columnLabel), x);
	}

	@Override
	public NClob getNClob(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			return convert(extensionValue(columnIndex), NClob.class);
		}
		readExtension = false;
		return resultSet.getNClob(sourceIndex(columnIndex));
	}

	@Override
	public NClob getNClob(String columnLabel) throws SQLException {
		return getNClob(findColumn(columnLabel));
	}

	@Override
	public SQLXML getSQLXML(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			return convert(extensionValue(columnIndex), SQLXML.class);
		}
		readExtension = false;
		return resultSet.getSQLXML(sourceIndex(columnIndex));
	}

	@Override
	public SQLXML getSQLXML(String columnLabel) throws SQLException {
		return getSQLXML(findColumn(columnLabel));
	}

	@Override
	public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException {
		resultSet.updateSQLXML(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateSQLXML(String columnLabel, SQLXML x) throws SQLException {
		updateSQLXML(findColumn(columnLabel), x);
	}

	@Override
	public String getNString(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			// National-character reads of an appended column use the same text conversion as
			// getString.
			return convert(extensionValue(columnIndex), String.class);
		}
		readExtension = false;
		return resultSet.getNString(sourceIndex(columnIndex));
	}

	@Override
	public String getNString(String columnLabel) throws SQLException {
		return getNString(findColumn(columnLabel));
	}

	@Override
	public Reader getNCharacterStream(int columnIndex) throws SQLException {
		if (isExtension(columnIndex)) {
			return convert(extensionValue(columnIndex), Reader.class);
		}
		readExtension = false;
		return resultSet.getNCharacterStream(sourceIndex(columnIndex));
	}

	@Override
	public Reader getNCharacterStream(String columnLabel) throws SQLException {
		return getNCharacterStream(findColumn(columnLabel));
	}

	@Override
	public void updateNCharacterStream(int columnIndex, Reader x, long y) throws SQLException {
		// Stream updates that take a length pass it unchanged to the remapped wrapped column.
		resultSet.updateNCharacterStream(sourceIndex(columnIndex), x, y);
	}

	@Override
	public void updateNCharacterStream(String columnLabel, Reader x, long y) throws SQLException {
		updateNCharacterStream(findColumn(columnLabel), x, y);
	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream x, long y) throws SQLException {
		resultSet.updateAsciiStream(sourceIndex(columnIndex), x, y);
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream x, long y) throws SQLException {
		resultSet.updateBinaryStream(sourceIndex(columnIndex), x, y);
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader x, long y) throws SQLException {
		resultSet.updateCharacterStream(sourceIndex(columnIndex), x, y);
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream x, long y) throws SQLException {
		updateAsciiStream(findColumn(columnLabel), x, y);
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream x, long y) throws SQLException {
		updateBinaryStream(findColumn(columnLabel), x, y);
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader x, long y) throws SQLException {
		updateCharacterStream(findColumn(columnLabel), x, y);
	}

	@Override
	public void updateBlob(int columnIndex, InputStream x, long y) throws SQLException {
		resultSet.updateBlob(sourceIndex(columnIndex), x, y);
	}

	@Override
	public void updateBlob(String columnLabel, InputStream x, long y) throws SQLException {
		updateBlob(findColumn(columnLabel), x, y);
	}

	@Override
	public void updateClob(int columnIndex, Reader x, long y) throws SQLException {
		resultSet.updateClob(sourceIndex(columnIndex), x, y);
	}

	@Override
	public void updateClob(String columnLabel, Reader x, long y) throws SQLException {
		updateClob(findColumn(columnLabel), x, y);
	}

	@Override
	public void updateNClob(int columnIndex, Reader x, long y) throws SQLException {
		resultSet.updateNClob(sourceIndex(columnIndex), x, y);
	}

	@Override
	public void updateNClob(String columnLabel, Reader x, long y) throws SQLException {
		updateNClob(findColumn(columnLabel), x, y);
	}

	@Override
	public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
		// The stream updates without a length delegate the same way, with only the column
		// remapped.
		resultSet.updateNCharacterStream(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateNCharacterStream(String columnLabel, Reader x) throws SQLException {
		updateNCharacterStream(findColumn(columnLabel), x);
	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
		resultSet.updateAsciiStream(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
		resultSet.updateBinaryStream(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
		resultSet.updateCharacterStream(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
		updateAsciiStream(findColumn(columnLabel), x);
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
		updateBinaryStream(findColumn(columnLabel), x);
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader x) throws SQLException {
		updateCharacterStream(findColumn(columnLabel), x);
	}

	@Override
	public void updateBlob(int columnIndex, InputStream x) throws SQLException {
		resultSet.updateBlob(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateBlob(String columnLabel, InputStream x) throws SQLException {
		updateBlob(findColumn(columnLabel), x);
	}

	@Override
	public void updateClob(int columnIndex, Reader x) throws SQLException {
		resultSet.updateClob(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateClob(String columnLabel, Reader x) throws SQLException {
		updateClob(findColumn(columnLabel), x);
	}

	@Override
	public void updateNClob(int columnIndex, Reader x) throws SQLException {
		resultSet.updateNClob(sourceIndex(columnIndex), x);
	}

	@Override
	public void updateNClob(String columnLabel, Reader x) throws SQLException {
		updateNClob(findColumn(columnLabel), x);
	}

	@Override
	public <T> T getObject(int columnIndex, Class<T> x) throws SQLException {
		if (isExtension(columnIndex)) {
			Object value = extensionValue(columnIndex);
			// A null value returns null before convert is called, so a typed read of a null
			// appended value gives null even for Integer.class or Boolean.class, unlike getInt or
			// getBoolean.
			return value != null ? convert(value, x) : null;
		}
		readExtension = false;
		// Underlying columns use the wrapped set's own conversion for the requested class, which
		// can differ from convert.
		return resultSet.getObject(sourceIndex(columnIndex), x);
	}

	@Override
	public <T> T getObject(String columnLabel, Class<T> x) throws SQLException {
		// Resolves the label like every other label form, then applies the typed read above.
		return getObject(findColumn(columnLabel), x);
	}
}
