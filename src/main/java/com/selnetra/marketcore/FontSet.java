/*
 * Holds a named font family as light, regular, bold and italic typefaces, with checks for an
 * absent bold or italic face; string conversion gives the family name.
 */
package com.selnetra.marketcore;

import android.graphics.Typeface;

public class FontSet {
    private String name;
    private Typeface light;
    private Typeface regular;
    private Typeface bold;
    private Typeface italic;

    public String getName() {
        return name;
    }

    public Typeface getLight() {
        return light;
    }

    public Typeface getBold() {
        return bold;
    }

    public Typeface getRegular() {
        return regular;
    }

    public Typeface getItalic() {
        return italic;
    }

    public boolean isBoldMissing(){
        return bold ==null;
    }

    public boolean isItalicMissing(){
        return italic ==null;
    }

    /**
     * Returns null when no name is set.
     */
    @Override
    public String toString() {
        return name;
    }
}
