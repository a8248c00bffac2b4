/*
 * Holds the one directory, under the app's storage root, where ringtone files are saved.
 */
package com.brabedex.util.media.ring;

import com.brabedex.util.StoragePaths;

/**
 * Directory of the downloaded ringtones; each file is named after its ringtone.
 */
public class RingtonePaths {
	public static final String RING_DIR = StoragePaths.sdRootDir + "ring/";
}
