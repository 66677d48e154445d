/*
 * Contract that exposes one int value through x() and a type string through getType().
 */
package com.google.android.gms.ads.e;

public interface b_2
{
    int x();
    
    String getType();
}
