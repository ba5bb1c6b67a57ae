/*
 * Maps each Mark value to a new drawing object; every call builds a fresh instance, so per-mark
 * state such as a cached bitmap or spell text belongs to that one instance only.
 */
package com.example.yougusdk.widget.eva.mark

import com.example.yougusdk.widget.eva.IMark
import com.example.yougusdk.widget.eva.Mark

class MarkFactory {
	companion object {
		fun create(mark: Mark): IMark {
			return when (mark) {
				Mark.SHORT_PAUSE -> ShortPauseMark()
				Mark.LONG_PAUSE -> LongPauseMark()
				Mark.RISING_TONE -> RisingToneMark()
				Mark.FALLING_TONE -> FallingToneMark()
				Mark.CRESCENDO -> CrescendoMark()
				Mark.FADING -> FadingMark()
				Mark.READ_HEAVY -> ReadHeavyMark()
				Mark.READ_LIGHTLY -> ReadLightlyMark()
				Mark.RHYME -> RhymeMark()
				Mark.LIAN_DU -> CReadingMark()
				// The returned mark draws nothing until its spell text is set.
				Mark.SPELL -> SpellMark()
				Mark.PROLONG -> ProlongMark()
				else -> NoneMark()
			}
		}
	}
}
