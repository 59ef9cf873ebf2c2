/*
 * Single no-argument onItemClick callback; implementers are notified but receive no data.
 */
package com.zenvavik.rdcinfo.Activities.Adapters;

public interface CustomListenerdisplaychange
{
    void onItemClick();
}
