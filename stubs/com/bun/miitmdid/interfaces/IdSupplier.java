// Stand-in for the MSA device-identifier SDK (not the real one): the ids of a supporting device.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
