package com.pritelor.bean

/**
 * 音标.
 */
data class PhoneticSymbol(var id: Int, var name: String, var phonetic: String, var phonetic1: String, var phonetic2: String, var phonetic3: String, var phonetic4: String)
