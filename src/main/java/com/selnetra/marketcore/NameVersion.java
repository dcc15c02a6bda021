/*
 * Serializable name and version pair whose equality ignores the case of the name.
 */
package com.selnetra.marketcore;

import java.io.Serializable;

public class NameVersion implements Serializable {
    public String name;
    public long version;


    @Override
    public boolean equals(Object obj) {
        // A non-NameVersion argument throws ClassCastException, which is printed; Object identity
        // then decides, giving false.
        try {
            NameVersion nv = (NameVersion) obj;
            if (nv == null) {
                return false;
            }
            if ((name == null ? nv.name == null : name.equalsIgnoreCase(nv.name)) && version == nv.version) {
                return true;
            } else {
                return false;
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit version into an int, then mixes in each name character lowercased, so
        // names that differ only in case hash alike, matching equals.
        int h = (int) (version ^ (version >>> 32));
        if (name != null) {
            for (int i = 0; i < name.length(); i++) {
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
            }
        }
        return h;
    }
}
