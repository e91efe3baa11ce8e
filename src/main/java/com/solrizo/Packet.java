/*
 * Contract for an object holding one boolean, read by get and written by set.
 */
package com.solrizo;

public interface Packet {

    boolean get();
    void set(boolean value);

}
