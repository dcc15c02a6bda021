package com.selnetra.marketcore;

import java.util.Arrays;

/**
 * Linear Variables
 */
public class LinearVariable {
	/**
	 * Each kind of variable has its own static counter, shared by all instances.
	 */
	private static int unusedCounter = 1;
	private static int variableCounter = 1;
	private static int errorCounter = 1;
	private static int slackCounter = 1;
	private static int constantCounter = 1;

	public float weight;
	private String name;
	VariableType type;

	public int startIndex = -1;
	int endIndex = -1;
	public int usageCount = 0;

	float[] values = new float[7];
	SolverRow[] rows = new SolverRow[8];
	int rowCount = 0;    // Number of rows referenced by this LinearVariable
	public int pivotCount = 0;

	/**
	 * Constructor
	 */
	public LinearVariable(VariableType type, String prefix){
		this.type = type;
	}

	/**
	 * Increase the variable counter.
	 */
	public static void incrementCounter(){
		variableCounter++;
	}

	/**
	 * Add a row, unless it is already referenced
	 */
	public final void addRow(SolverRow row){
		// Rows are matched by identity, so the same row object is stored only once.
		for(int i=0; i<rowCount;i++)
			if(rows[i] == row)
				return;

		// A full array doubles in size, e.g. 8 slots grow to 16, with order kept.
		if (rowCount >= rows.length){
			rows = Arrays.copyOf(rows, rows.length*2);
		}
		rows[rowCount] = row;
		rowCount++;
	}

	public void setType(VariableType type, String prefix){
		this.type = type;
	}

	/**
	 * Reset object
	 */
	public void reset(){
		// Entries in rows are not cleared; setting rowCount to 0 is enough to stop them being
		// read.
		name = null;
		type = VariableType.UNKNOWN;
		usageCount = 0;
		startIndex = -1;
		endIndex = -1;
		weight = 0;
		rowCount = 0;
		pivotCount = 0;
	}

	/**
	 * Remove a row, shifting the following rows down
	 */
	public final void removeRow(SolverRow row){
		int count = rowCount;
		for(int i=0; i<count;i++)
			if(rows[i] == row){
				// Shifts the rows after index i one slot left, keeping order; only the first
				// rowCount entries count afterwards.
				for(int k=0; k<count - i - 1; k++){
					rows[i+k] = rows[i+k+1];
				}
				rowCount --;
				return;
			}
	}

	/**
	 * Update every referenced row from the given row, then clear the references
	 */
	public final void updateRows(SolverRow value){
		int count = rowCount;

		for(int i=0; i<count;i++){
			SolverRow row = rows[i];
			row.variables.updateFromRow(row, value, false);
		}

		// References are dropped only after every row has been updated from value.
		rowCount = 0;
	}

	@Override
	public String toString(){
		return name + "";
	}

	public enum VariableType{
		UNRESTRICTED, CONSTANT, SLACK, ERROR, UNKNOWN;
	}
}
