package com.dortanex.reporting.simple.impl.plugin.expressions;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.jexl2.JexlContext;

/**
 * Exposes the current row of a result set as read-only JEXL variables. With a null result set,
 * every name resolves to null and reports as absent.
 */
public class ResultSetReadOnlyContext implements JexlContext {

	private ResultSet resultSet;
	
	public ResultSetReadOnlyContext(ResultSet resultSet){
		this.resultSet = resultSet;
	}

	@Override
	public Object get(String name) {
		try {
			// The special name is checked before any column lookup, so a column with that exact
			// label can't be read through this context.
			if(SpecialProperties.CURRENT_ROW.equals(name))
				return resultSet != null ? resultSet.getRow() : null;
			return resultSet != null ? resultSet.getObject(name) : null;
			
		} catch (SQLException e) {
			// Hide the sql exception beneath a more generic runtime one.
			throw new RuntimeException("Failed to obtain value of column '" + name + "'" , e);
		}
		
	}

	@Override
	public boolean has(String name) {
		boolean exists = false;
		
		// Attempt to determine if the ResultSet has the specified column...
		// There has got to be a better way.
		if(resultSet != null){
			try {
				// Any SQLException, whatever its cause, makes the name report as absent.
				resultSet.getObject(name);
				// If we get here, we don't know for sure, but for all intents and purposes:
				exists = true;
			} catch (SQLException e) {
				// If a SQLException is raised then we can assume the column does not exist...
				// Could potentially be something else though.
				exists = false;
			}
		}
		
		return exists;
	}

	@Override
	public void set(String name, Object value) {
		// Read-only context: writes are ignored.
	}
	
	public static final class SpecialProperties{
		/**
		 * Property name that resolves to the current row number of the result set.
		 */
		public static final String CURRENT_ROW = "_currentRow";
	}

}
