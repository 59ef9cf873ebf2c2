/*
 * Plays one video from the "videourl" argument in a FullScreenVideoView: the value is turned into
 * a full URL, handed to the view and started, and playback controls are attached only once the
 * player reports a video size.
 */
package com.zenvavik.rdcinfo.Activities.ui.fragments

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController

import androidx.fragment.app.Fragment

import com.zenvavik.rdcinfo.Activities.Service.FullScreenVideoView
import com.zenvavik.rdcinfo.R

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class video_Fragment : Fragment() {
    /**
     * Empty until read from the arguments; stays empty when there are none.
     */
    var videourl: String = ""
    lateinit var mediaController:MediaController
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_video_, container, false)
        val mbundle = arguments
        if (mbundle != null) {
            // With a bundle present the key is required: the !! throws when "videourl" is missing.
            videourl = mbundle.getString("videourl")!!



        }
        // relative paths are resolved against the media host
        if (videourl != "" && !videourl.contains("http://site-one.example/"))
        // The host is joined to the value with no separator, so a relative value is expected to
        // begin with "/".
        videourl = "http://media-host.example" + videourl
        val uri: Uri = Uri.parse(videourl)


        root.findViewById<FullScreenVideoView>(R.id.videoview).setVideoURI(uri)
        // Playback is requested right after the URI is set, before the prepared listener below is
        // attached.
        root.findViewById<FullScreenVideoView>(R.id.videoview).start()



        root.findViewById<FullScreenVideoView>(R.id.videoview)
            .setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(mp: MediaPlayer?) {
                    // On every size change a new MediaController is created, attached and anchored
                    // to the video view; requireView needs the fragment view to still exist.
                    mp!!.setOnVideoSizeChangedListener(object : MediaPlayer.OnVideoSizeChangedListener {
                        override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
                            mediaController =   MediaController(getContext())
                            requireView().findViewById<FullScreenVideoView>(R.id.videoview).setMediaController(mediaController)
                            mediaController.setAnchorView(requireView().findViewById<FullScreenVideoView>(R.id.videoview))
                        }

                    })
                }

            })

        return root
    }

}
