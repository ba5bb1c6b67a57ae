package com.pritelor.bean.readtime

/**
 * Mutable holder for one reading-evaluation response: identifiers, texts, error info and a
 * nullable result.
 */
data class ReadTimeEvaluation(
    var eof: Int,
    var result: Result?,
    var recordId: String,
    var tokenId: String,
    var timestamp: String,
    var refText: String,
    var version: String,
    var error: String,
    var errId: Int
)
