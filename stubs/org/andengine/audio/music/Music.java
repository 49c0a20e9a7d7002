// Stand-in for AndEngine's Music: state only; no sound is output.
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
}
