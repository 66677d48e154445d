/*
 * Seven public int constants, each assigned a consecutive ascending value once in the static
 * initializer; because they are set there and not inline, they are not compile-time constants.
 */
package com.google.android.gms.ads.d;

public final class a_2
{
    public static final int s1;
    public static final int s2;
    public static final int s3;
    public static final int s4;
    public static final int s5;
    public static final int s6;
    public static final int s7;
    
    static {
        s1 = 2131689557;
        s2 = 2131689558;
        s3 = 2131689559;
        s4 = 2131689560;
        s5 = 2131689561;
        s6 = 2131689562;
        s7 = 2131689563;
    }
}
