package com.zenvavik.rdcinfo.Activities.Service;

import android.content.Context;
import android.widget.MediaController;

/**
 * The playback controls that go with FullScreenVideoView.
 */
public class FullScreenMediaController extends MediaController {

    /**
     * Behaves as a plain MediaController; only the constructor is declared.
     */
    public FullScreenMediaController(Context context) {
        super(context);
    }
}
