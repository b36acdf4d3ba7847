/*
 * Groups pickup tasks into two lists, open and preassigned, each null until set and returned as
 * the same list object.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

public class PreparePRSData {

	private ArrayList<PickupTask> open;

	private ArrayList<PickupTask> preassigned;

	public ArrayList<PickupTask> getOpen ()
	{
		return open;
	}

	public void setOpen (ArrayList<PickupTask> open)
	{
		this.open = open;
	}

	public ArrayList<PickupTask> getPreassigned ()
	{
		return preassigned;
	}

	public void setPreassigned (ArrayList<PickupTask> preassigned)
	{
		this.preassigned = preassigned;
	}

	/**
	 * Prints both lists through their tasks' own toString.
	 */
	@Override
	public String toString()
	{
		return "ClassPojo [open = "+open+", preassigned = "+preassigned+"]";
	}
}
