package com.selnetra.marketcore;

import java.io.Serializable;

public class NameVersion implements Serializable {
    public String name;
    public long version;


    /**
     * Names are compared ignoring case. If obj is another type, the cast fails and equality falls
     * back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            NameVersion nv = (NameVersion) obj;
            if (name.equalsIgnoreCase(nv.name) && version == nv.version) {
                return true;
            } else {
                return false;
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(obj);
    }
}
