package com.dortanex.util.sql.resultset.decoration;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Produces the value of an appended column from the current row of a result set.
 */
public interface ColumnValueProducer<T> {

	T produceValueInContextOfRow(ResultSet resultSet) throws SQLException;

	Class<T> getProducedValueType();
}
