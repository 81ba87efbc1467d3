/*
 * Implemented by objects that can hand out their CookieStore.
 */
package com.youth.cadrelearning.net.okhttp.cookie.store;

public interface HasCookieStore
{
    CookieStore getCookieStore() ;
}
