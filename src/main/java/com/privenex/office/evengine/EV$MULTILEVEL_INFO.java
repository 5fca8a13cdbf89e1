/*
 * Holds a fixed set of nine MUTI_NUMBER_INFO entries that the constructor creates and that clear()
 * and clone() walk in the same order.
 */
package com.privenex.office.evengine;

@SuppressWarnings("CloneableImplementsClone")
@Deprecated
public class EV$MULTILEVEL_INFO implements Cloneable {
	public EV$MULTILEVEL_INFO$MUTI_NUMBER_INFO[] stNumber;

	final EV owner;

	public EV$MULTILEVEL_INFO(EV owner)
	{
		this.owner=owner;
		stNumber=new EV$MULTILEVEL_INFO$MUTI_NUMBER_INFO[9];

		for(int i=0;i<stNumber.length;i++)
			stNumber[i]=new EV$MULTILEVEL_INFO$MUTI_NUMBER_INFO(this);
	}

	void clear()
	{
		for(EV$MULTILEVEL_INFO$MUTI_NUMBER_INFO iter : stNumber)
			iter.clear();
	}

	@Override
	protected EV$MULTILEVEL_INFO clone() throws CloneNotSupportedException
	{
		EV$MULTILEVEL_INFO c=(EV$MULTILEVEL_INFO)super.clone();
		// Copying the array first gives the clone its own slots. Each non-null entry is then
		// replaced by its own clone, so the two objects share no entry objects.
		c.stNumber=stNumber.clone();

		for(int i=0;i<stNumber.length;i++)
		{
			if(c.stNumber[i]!=null)
				c.stNumber[i]=stNumber[i].clone();
		}

		return c;
	}
}
