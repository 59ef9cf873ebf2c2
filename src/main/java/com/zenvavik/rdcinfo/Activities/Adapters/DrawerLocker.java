/*
 * Single-method contract through which callers pass an enabled flag to the implementer.
 */
package com.zenvavik.rdcinfo.Activities.Adapters;

public interface DrawerLocker {

    void setDrawerEnabled(boolean enabled);

}
