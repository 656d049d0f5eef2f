package com.dalnovex.www.util;

/**
 * <pre>
 *     desc  : utils about object
 * </pre>
 */
public class ObjectUtils {
    private ObjectUtils(){
        throw  new AssertionError();
    }

    /**
     * return whether the object is equals to another.
     * @param obj1 object1
     * @param obj2 object2
     * @return true: equals<br>false: not equals
     */
    public static boolean isEquals(final Object obj1,final Object obj2){
        // The reference check covers both-null and same-instance cases before equals runs.
        return obj1 == obj2 || (obj1 == null?obj2 == null:obj1.equals(obj2));
    }

    /**
     * return string which is not null
     * @param object object
     * @return result
     */
    public static String nullStrToEmpty(Object object){
        // null maps to "", so callers can concatenate or compare without a null check.
        if(object == null){
            return "";
        }else if (object instanceof String){
            return (String) object;
        }else {
            return object.toString();
        }
    }

    /**
     * transform long type array to Long type
     * @param longArray long array
     * @return Long array
     */
    public static Long[] transformLongArray(long[] longArray){
        Long[] array = new Long[longArray.length];
        for(int i = 0;i<longArray.length;i++){
            array[i] = longArray[i];
        }
        return array;
    }

    /**
     * transform Long type array to long type
     * @param longArray Long array
     * @return long array
     */
    public static long[] transformLongArray(Long[] longArray){
        // A null element fails on auto-unboxing with NullPointerException. The same holds for the
        // Integer version below.
        long[] array = new long[longArray.length];
        for (int i = 0;i < longArray.length;i++){
            array[i] = longArray[i];
        }
        return array;
    }

    /**
     * transform int type array to Integer type
     * @param intArray int array
     * @return Integer array
     */
    public static Integer[] transformIntArray(int[] intArray){
        Integer[] array = new Integer[intArray.length];
        for (int i = 0;i< intArray.length;i++){
            array[i] = intArray[i];
        }
        return array;
    }

    /**
     * transform Integer type array to int type
     * @param integerArray Integer array
     * @return array
     */
    public static int[] transformIntArray(Integer[] integerArray){
        int[] array = new int[integerArray.length];
        for (int i = 0;i < integerArray.length;i++){
            array[i] = integerArray[i];
        }
        return array;
    }


    /**
     * null sorts before any non-null value, and two nulls compare as 0. v1 must implement
     * Comparable, or the cast throws ClassCastException.
     */
    public static <V> int compare(V v1,V v2){
        return v1 == null?v2 == null?0:-1:v2 == null?1:((Comparable<V>)v1).compareTo(v2);
    }
}
