package com.zenvavik.rdcinfo.Activities.ui.fragments

/**
 * Bundle key for the first fragment argument, private to this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
