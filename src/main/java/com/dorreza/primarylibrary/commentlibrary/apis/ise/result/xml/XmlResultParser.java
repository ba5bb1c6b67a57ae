/*
 * Walks the pull parser's events once and acts only on start tags. It keeps the most recently
 * opened sentence and word as cursors, so each new word or syll is appended to the latest parent
 * seen before it. An object's index is its position in its parent's list at the moment it is
 * added. Numeric attributes go through intOf and floatOf, where a missing or empty attribute reads
 * as zero.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.ise.result.xml;

import android.util.Xml;

import com.dorreza.primarylibrary.commentlibrary.apis.ise.result.Result;
import com.dorreza.primarylibrary.commentlibrary.apis.ise.result.entity.Sentence;
import com.dorreza.primarylibrary.commentlibrary.apis.ise.result.entity.Syll;
import com.dorreza.primarylibrary.commentlibrary.apis.ise.result.entity.Word;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * Reads the evaluator's XML result: the chapter element (read_chapter) gives the total score and
 * length, and holds sentence elements, which hold word elements, which hold syll elements; each
 * carries its values as attributes named like the fields. Returns null when the text is not such
 * a result.
 */
public class XmlResultParser {

    public Result parse(String xml) {
        // These are cursors: result is created by read_chapter, and sentence and word by their own
        // tags. A child met before its parent exists is skipped by the null checks below.
        Result result = null;
        Sentence sentence = null;
        Word word = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // End tags, text and the start-document event all fall through here, so nesting is
                // inferred from order alone, not from closing tags.
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("read_chapter".equals(tag)) {
                    result = new Result();
                    result.total_score = floatOf(parser, "total_score");
                    result.time_len = intOf(parser, "time_len");
                    result.sentences = new ArrayList<>();
                } else if ("sentence".equals(tag) && result != null) {
                    sentence = new Sentence();
                    sentence.content = parser.getAttributeValue(null, "content");
                    sentence.beg_pos = intOf(parser, "beg_pos");
                    sentence.end_pos = intOf(parser, "end_pos");
                    sentence.total_score = floatOf(parser, "total_score");
                    sentence.time_len = intOf(parser, "time_len");
                    sentence.word_count = intOf(parser, "word_count");
                    // The index is taken before the add, so indexes run 0, 1, 2 in document order
                    // and the third sentence gets index 2.
                    sentence.index = result.sentences.size();
                    sentence.words = new ArrayList<>();
                    result.sentences.add(sentence);
                } else if ("word".equals(tag) && sentence != null) {
                    word = new Word();
                    word.content = parser.getAttributeValue(null, "content");
                    word.beg_pos = intOf(parser, "beg_pos");
                    word.end_pos = intOf(parser, "end_pos");
                    word.total_score = floatOf(parser, "total_score");
                    word.time_len = intOf(parser, "time_len");
                    word.dp_message = intOf(parser, "dp_message");
                    word.symbol = parser.getAttributeValue(null, "symbol");
                    word.index = sentence.words.size();
                    word.sylls = new ArrayList<>();
                    sentence.words.add(word);
                } else if ("syll".equals(tag) && word != null) {
                    // Only dp_message is kept for a syll; any other attributes on the element are
                    // ignored.
                    Syll syll = new Syll();
                    syll.dp_message = intOf(parser, "dp_message");
                    word.sylls.add(syll);
                }
            }
        } catch (Exception e) {
            // Any failure here, including a number that intOf or floatOf cannot parse, discards
            // the partial work and yields null.
            return null;
        }
        // The result is also null when the text is well formed but has no read_chapter element.
        return result;
    }

    private static int intOf(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        // Missing and empty attributes both give 0. Text such as "12.5" makes parseInt throw
        // NumberFormatException, and parse turns that into null.
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static float floatOf(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        // The same rule holds for decimals: an absent total_score reads as 0.0, and "87.5" reads
        // as 87.5.
        return value == null || value.isEmpty() ? 0 : Float.parseFloat(value);
    }
}
