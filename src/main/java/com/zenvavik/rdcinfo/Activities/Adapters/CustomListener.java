/*
 * Callback that the list adapters call with the tapped view and the position as a string.
 */
package com.zenvavik.rdcinfo.Activities.Adapters;

import android.view.View;

public interface CustomListener
{
    void onItemClick(View view, String position);
    void onItemClick();
}
