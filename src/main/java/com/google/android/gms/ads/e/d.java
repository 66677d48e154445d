/*
 * Callback contract with eight void methods; the two overloads of a take either an int code or a
 * b_2 item.
 */
package com.google.android.gms.ads.e;

public interface d
{
    void K();
    
    void O();
    
    void Q();
    
    void U();
    
    void a(final int code);
    
    void a(final b_2 item);
    
    void i();
    
    void onRewardedVideoCompleted();
}
