/*
 * Callback that receives a click identified only by an integer index.
 */
package com.youth.cadrelearning.interfaceentity;

public interface EventClick {

    void eventClick(int index);
}
