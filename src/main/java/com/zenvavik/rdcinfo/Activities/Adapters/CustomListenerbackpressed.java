/*
 * Declares one no-argument callback, onItemClick, for implementers to receive a plain signal.
 */
package com.zenvavik.rdcinfo.Activities.Adapters;

public interface CustomListenerbackpressed
{
    void onItemClick();
}
