/*
 * Plain mutable holder for mediated ad data: six strings, a list of b_2 images plus a single one,
 * a Double, an m controller, an arbitrary Object, boolean flags, views and an extras Bundle. Each
 * final setter stores the reference it is given with no validation or copying, and each final
 * getter returns that reference unchanged, so callers share any list or object they pass in. Most
 * setters are overloads of a, chosen by parameter type, and the letter-named getters do not match
 * their setters' names, so check the pairing before changing either side.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.rh;

import java.util.List;
import java.util.Map;

@rh
public class y
{
    private String a;
    private List<com.google.android.gms.ads.b.c.b_2> b;
    private String c;
    private com.google.android.gms.ads.b.c.b_2 d;
    private String e;
    private String f_3;
    private Double g;
    private String h;
    private String i;
    private com.google.android.gms.ads.m j;
    private boolean k;
    private View l;
    private View m;
    private Object n;
    private boolean p;
    private boolean q;
    private Bundle o;
    
    /**
     * The extras Bundle is created here, so e() never returns null and callers can add entries to
     * it directly.
     */
    public y() {
        this.o = new Bundle();
    }
    
    public View a() {
        return this.l;
    }
    
    public void a(final View view) {
    }
    
    public void a(final View view, final Map<String, View> map, final Map<String, View> map2) {
        throw null;
    }
    
    public final void a(final com.google.android.gms.ads.b.c.b_2 image) {
        this.d = image;
    }
    
    public final void a(final com.google.android.gms.ads.m controller) {
        this.j = controller;
    }
    
    /**
     * Boxed value, so null is accepted here and l() returns it as given.
     */
    public final void a(final Double rating) {
        this.g = rating;
    }
    
    public final void a(final Object object) {
        this.n = object;
    }
    
    /**
     * Read back by b(), not by a(), which returns a View.
     */
    public final void a(final String value) {
        this.f_3 = value;
    }
    
    /**
     * Stores the caller's own list reference, so later changes to that list show through h().
     */
    public final void a(final List<com.google.android.gms.ads.b.c.b_2> list) {
        this.b = list;
    }
    
    /**
     * Sets q, which i() returns; b(boolean) sets p, which j() returns.
     */
    public final void a(final boolean flag) {
        this.q = flag;
    }
    
    public final String b() {
        return this.f_3;
    }
    
    public void b(final View view) {
    }
    
    /**
     * Read back by c().
     */
    public final void b(final String value) {
        this.c = value;
    }
    
    public final void b(final boolean flag) {
        this.p = flag;
    }
    
    public final String c() {
        return this.c;
    }
    
    /**
     * Read back by d().
     */
    public final void c(final String value) {
        this.e = value;
    }
    
    public final String d() {
        return this.e;
    }
    
    /**
     * Read back by f().
     */
    public final void d(final String value) {
        this.a = value;
    }
    
    /**
     * Returns the live Bundle created in the constructor, so callers can modify the stored extras
     * through it.
     */
    public final Bundle e() {
        return this.o;
    }
    
    /**
     * Read back by k().
     */
    public final void e(final String value) {
        this.i = value;
    }
    
    public final String f() {
        return this.a;
    }
    
    /**
     * Read back by m().
     */
    public final void f(final String value) {
        this.h = value;
    }
    
    public final com.google.android.gms.ads.b.c.b_2 g() {
        return this.d;
    }
    
    public final List<com.google.android.gms.ads.b.c.b_2> h() {
        return this.b;
    }
    
    public final boolean i() {
        return this.q;
    }
    
    public final boolean j() {
        return this.p;
    }
    
    public final String k() {
        return this.i;
    }
    
    public final Double l() {
        return this.g;
    }
    
    public final String m() {
        return this.h;
    }
    
    public final com.google.android.gms.ads.m n() {
        return this.j;
    }
    
    public boolean o() {
        return this.k;
    }
    
    public void p() {
    }
    
    public final View q() {
        return this.m;
    }
    
    public final Object r() {
        return this.n;
    }
}
