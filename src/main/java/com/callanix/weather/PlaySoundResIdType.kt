/*
 * Gson type token that describes PlaySoundResId, used when loadSettings parses its JSON.
 */
package com.callanix.weather

import com.callanix.weather.data.entities.PlaySoundResId
import com.google.gson.reflect.TypeToken

class PlaySoundResIdType : TypeToken<PlaySoundResId>() {
}
