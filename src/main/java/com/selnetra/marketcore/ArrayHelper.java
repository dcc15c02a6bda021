package com.selnetra.marketcore;

public class ArrayHelper {

    /**
     * True for a null array and for one with no elements.
     */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
