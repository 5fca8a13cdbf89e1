/*
 * Holds six scroll-direction flags and a back-reference to the EV$CONFIG_INFO that created it;
 * clear() sets every flag to false.
 */
package com.privenex.office.evengine;

public class EV$CONFIG_INFO$SCROLLINFO implements Cloneable
{
	final EV$CONFIG_INFO configInfo;
	
	public EV$CONFIG_INFO$SCROLLINFO(EV$CONFIG_INFO configInfo)
	{
		this.configInfo = configInfo;
	}
        public boolean possibleScrollRight;
        public boolean possibleScrollUp;
        public boolean possibleScrollLeft;
        public boolean possibleScrollNextPage;
        public boolean possibleScrollPrevPage;
        public boolean possibleScrollDown;
        
        void clear() 
        {
            possibleScrollRight = false;
            possibleScrollUp = false;
            possibleScrollLeft = false;
            possibleScrollNextPage = false;
            possibleScrollPrevPage = false;
            possibleScrollDown = false;
        }
        
    @Override
        protected EV$CONFIG_INFO$SCROLLINFO clone() throws CloneNotSupportedException
    {
        // The shallow copy keeps the same configInfo, so a copy made inside EV$CONFIG_INFO.clone()
        // still refers to the original EV$CONFIG_INFO, not to its copy.
        return (EV$CONFIG_INFO$SCROLLINFO)super.clone();
    }

}
