// Stand-in for AndEngine's Sound: state only; no sound is output.
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
}
