/*
 * Groups consignments into two lists, open and preassigned, each null until set and returned as
 * the same list object, so changes through a getter affect this instance.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.ArrayList;

public class PrepareDRSData {
	private ArrayList<Consignment> open;

	private ArrayList<Consignment> preassigned;

	public ArrayList<Consignment> getOpen ()
	{
		return open;
	}

	public void setOpen (ArrayList<Consignment> open)
	{
		this.open = open;
	}

	public ArrayList<Consignment> getPreassigned ()
	{
		return preassigned;
	}

	public void setPreassigned (ArrayList<Consignment> preassigned)
	{
		this.preassigned = preassigned;
	}

	@Override
	public String toString()
	{
		return "ClassPojo [open = "+open+", preassigned = "+preassigned+"]";
	}
}
