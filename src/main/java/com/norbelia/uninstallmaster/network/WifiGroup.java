/*
 * Holds a titled list of access points that WifiListLoader fills and returns as one section of the
 * list, with accessors reading it by position.
 */
package com.norbelia.uninstallmaster.network;

import java.util.ArrayList;

public final class WifiGroup {
    public String title;
    public ArrayList mData;

    public WifiGroup(String s)
    {
    	title = s;
        mData = new ArrayList();
    }

    public final boolean add(WiFiAP ap)
    {
    	return mData.add(ap);
    }

    public final WiFiAP getChild(int i)
    {
    	return (WiFiAP)mData.get(i);
    }

    public final int getChildCount()
    {
    	return mData.size();
    }

    public final ArrayList getChilden()
    {
    	return mData;
    }
}
