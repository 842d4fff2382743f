package com.pelnomex.app

/** The feature switch for the video info that MainActivity injects; nothing in the app reads a value of it. */
class VideoInfoShowFeatureConfig
