/*
 * Static helpers for display text. They cut strings to length, format seconds and parsed date
 * strings, spell out numbers recursively, strip inline markers from content with chains of regex
 * replacements, extract regex groups, rewrite bracketed pinyin into a tone-digit form, pick
 * numbered paragraphs out of an article and shade a TextView's paint. getContentBySection runs
 * each paragraph through delSpell, convertWithPinyinToneNumber hands each bracketed span to
 * convertWithToneNumber, and isChineseWord falls back to containsChineseWords. No method changes
 * the static fields, and each date method builds its own SimpleDateFormat on every call.
 */
package com.pritelor.utils;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    private static final String ALL_UNMARKED_VOWEL = "";
    private static final String ALL_MARKED_VOWEL = "";
    /**
     * Read in arabicNumToChineseNum at index digit minus one, so entry 0 belongs to digit 1.
     */
    private static char[] cnArr = {};
    private static final Pattern PATTERN_LINE = Pattern.compile("");
    private static final Pattern PATTERN_TIME = Pattern.compile("");
    /**
     * Empty or null input gives "". A string longer than maxLength keeps its first maxLength
     * characters and gains a fixed suffix, and a string of exactly maxLength is returned
     * unchanged.
     */
    public static String formatMaxLengthText(String content,int maxLength){
        if(TextUtils.isEmpty(content)){
            return "";
        }
        if(content.length() > maxLength){
            content = content.substring(0,maxLength) + "";
        }
        return content;
    }

    /**
     * Splits the seconds into whole minutes and the remainder and pads each to two digits, so 125
     * gives "02:05". Minutes are not capped, so 6000 gives "100:00".
     */
    public static String getTimeBySecondFormatMS(int totalSecond){
        int currentMinute = totalSecond/60;
        int currentSecond = totalSecond%60;
        String currentMinuteStr = String.valueOf(currentMinute);
        String currentSecondStr = String.valueOf(currentSecond);
        if (Integer.valueOf(currentSecondStr) < 10) {
            currentSecondStr = "0" + currentSecondStr;
        }
        if (Integer.valueOf(currentMinuteStr) < 10) {
            currentMinuteStr = "0" + currentMinuteStr;
        }
        return currentMinuteStr + ":" + currentSecondStr;
    }

    /**
     * 数字转汉字
     */
    public static String arabicNumToChineseNum(int number) {
        // Works by digit count (one to five digits) and recurses on the remainder after the
        // leading digit. A lone 0 yields "", so 20 recurses on 0 and adds nothing, and numbers of
        // six or more digits fall through to "".
        String result = "";
        String str = String.valueOf(number);
        if (str.length() == 1) {
            if (number == 0) {// 零
                return "";
            } else {
                result += cnArr[number - 1];
            }
        } else if (str.length() == 2) {
            // Ten to nineteen omit the leading digit and emit only the tens literal, and an exact
            // ten returns at once.
            if (str.substring(0, 1).equals("1")) {// 十
                result += "";
                if (number % 10 == 0) {
                    return result;
                }
            } else {
                result += cnArr[number / 10 - 1];
                result += "";
            }
            result += arabicNumToChineseNum(number % 10);
        }else if (str.length() == 3) {// 三位数
            result += cnArr[number / 100 - 1];
            number = number % 100;
            // A remainder shorter than the expected width means a place was skipped. For 105 the
            // remainder 5 has one digit, so the skipped-place literal is added before recursing on
            // 5. A zero remainder such as in 300 ends the result after the hundreds digit.
            if((number+"").length()<2) {
                if (number != 0)// 百后有零
                    result += "";
                else
                    return result;
            }
            result += arabicNumToChineseNum(number);
        }else if (str.length() == 4) {// 四位数
            result += cnArr[number / 1000 - 1];
            number = number % 1000;
            if((number+"").length()<3) {
                if (number != 0)// 千后有零
                    result += "";
                else
                    return result;
            }
            result += arabicNumToChineseNum(number);
        }else if (str.length() == 5) {// 五位数
            result += cnArr[number / 10000 - 1];
            number = number % 10000;
            if((number+"").length()<4) {
                if (number != 0)// 万后有零
                    result += "";
                else
                    return result;
            }
            result += arabicNumToChineseNum(number);
        }
        return result;
    }

    /**
     * Parses serverTime with the input pattern and reformats it as year-month-day hour:minute.
     * Empty or null input returns "", but a ParseException leaves time null, so unparseable input
     * returns null.
     */
    public static String dateConvertion(String serverTime) {
        String time = null;
        if (TextUtils.isEmpty(serverTime)) {
            return "";
        }
        SimpleDateFormat df = new SimpleDateFormat("");
        try {
            Date data = df.parse(serverTime);
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            time = df.format(data);
        } catch (ParseException e) {
        }
        return time;
    }

    /**
     * Same as dateConvertion but keeps seconds. An empty input gives "" and a parse failure gives
     * null.
     */
    public static String dateConvertionYMDHMS(String serverTime) {
        String time = null;
        if (TextUtils.isEmpty(serverTime)) {
            return "";
        }
        SimpleDateFormat df = new SimpleDateFormat("");
        try {
            Date data = df.parse(serverTime);
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            time = df.format(data);
        } catch (ParseException e) {
        }
        return time;
    }

    /**
     * Same as dateConvertion but keeps only the date part.
     */
    public static String dateConvertionYMD(String serverTime) {
        String time = null;
        if (TextUtils.isEmpty(serverTime)) {
            return "";
        }
        SimpleDateFormat df = new SimpleDateFormat("");
        try {
            Date data = df.parse(serverTime);
            df = new SimpleDateFormat("yyyy-MM-dd");
            time = df.format(data);
        } catch (ParseException e) {
        }
        return time;
    }

    /**
     * Same as dateConvertionYMD with dots between year, month and day.
     */
    public static String dateConvertionYMDByPoint(String serverTime) {
        String time = null;
        if (TextUtils.isEmpty(serverTime)) {
            return "";
        }
        SimpleDateFormat df = new SimpleDateFormat("");
        try {
            Date data = df.parse(serverTime);
            df = new SimpleDateFormat("yyyy.MM.dd");
            time = df.format(data);
        } catch (ParseException e) {
        }
        return time;
    }

    public static String delSpell(String info) {
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        return info
                .trim()
                .replaceAll("", "")
                .replaceAll(" ", "")
                .replaceAll("", "")
                .replaceAll("", "")
                .replaceAll("@isPara=[0-9]{1}", "")
                .replaceAll("", "\n")
                .replaceAll("", "\n").replaceAll("", "\n");
    }

    /**
     * Unlike delSpell there is no trim, and only ASCII spaces are removed.
     */
    public static String delBlank(String info) {
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        return info
                .replaceAll(" ", "")
                .replaceAll("@isPara=[0-9]{1}", "")
                .replaceAll("", "\n")
                .replaceAll("", "\n").replaceAll("", "\n");
    }

    /**
     * Walks the characters and gathers those between '(' and ')'. At each ')' the gathered text is
     * converted by convertWithToneNumber and every occurrence of it in the result is replaced,
     * including any outside brackets. For "ni(hao)" the span "hao" is converted. A null content
     * throws NullPointerException at toCharArray.
     */
    public static String convertWithPinyinToneNumber(String content) {
        char[] array = content.toCharArray();
        boolean isBracket = false;
        boolean isBracketEnd = false;
        StringBuilder pinyinBuilder = new StringBuilder();
        String result = content;
        for (int i = 0; i < array.length; i++) {
            // An opening bracket does not clear the builder, so the text after an unclosed '('
            // joins the next span.
            if (array[i] == '(') {
                isBracket = true;
                isBracketEnd = false;
            } else {
                if (array[i] == ')') {
                    isBracket = false;
                    isBracketEnd = true;
                }
                if (isBracket && !isBracketEnd) {
                    pinyinBuilder.append(array[i]);
                }
                if (isBracketEnd && !TextUtils.isEmpty(pinyinBuilder)) {
                    String toneNumber = convertWithToneNumber(pinyinBuilder.toString());
                    result = result.replace(pinyinBuilder.toString(), toneNumber);
                    pinyinBuilder.setLength(0);
                }
            }
        }
        return result;
    }

    /**
     * The markers are deleted outright here, with nothing turned into newlines.
     */
    public static String delAllWithContent(String info) {
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        return info
                .replaceAll("", "")
                .replaceAll("", "")
                .replaceAll("", "")
                .replaceAll("", "")
                .replaceAll("@isPara=[0-9]{1}", "")
                .replaceAll("", "")
                .replaceAll("", "");
    }

    public static String delOtherWithTime4Xue(String info) {
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        return info.replaceAll("", "").replaceAll("", "")
                .replaceAll("", "").replaceAll("@isPara=[0-9]{1}", "");
    }

    public static String fixBr(String info) {
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        return "".replaceAll("", "\n");
    }

    /**
     * Strips layout attributes that follow '@', ';' or a third separator written as a Unicode
     * escape, so "abc;rowHeight=20" becomes "abc". Only left and right alignment markers are
     * removed, and $symType needs its dollar sign escaped in the regex.
     */
    public static String delNotUseContent(String info) {
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        info = info.replaceAll("(@|;|\uff1b)emptyRow=[0-9]+", "");
        info = info.replaceAll("(@|;|\uff1b)rowHeight=[0-9]+", "");
        info = info.replaceAll("\\$symType=[0-9]+", "");
        info = info.replaceAll("(@|;|\uff1b)textAlign=left", "");
        info = info.replaceAll("(@|;|\uff1b)textAlign=right", "");
        info = info.replaceAll("(@|;|\uff1b)textIndent=[0-9]+", "");
        return info;
    }

    /**
     * Unlike delSpell, the isPara marker is removed after any of the three separators, not only
     * '@'.
     */
    public static String delTimeAndOther(String info) {
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        return info.replaceAll("", "").replaceAll("", "")
                .replaceAll("", "")
                .replaceAll("(@|;|\uff1b)isPara=[0-9]{1}", "")
                .replaceAll("", "\n");
    }

    /**
     * Like delTimeAndOther, but the last replacement writes '#' where that method writes a
     * newline, and spaces are then removed.
     */
    public static String delTimeAndOtherWithJ(String info) {
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        return info.replaceAll("", "").replaceAll("", "")
                .replaceAll("", "")
                .replaceAll("(@|;|\uff1b)isPara=[0-9]{1}", "")
                .replaceAll("", "#")
                .replaceAll(" ", "");
    }

    /**
     * Returns capture group 1 of the first match only, because the loop breaks at once. With no
     * match it returns "".
     */
    public static String getOneSpell(String info) {
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        Matcher matcher = Pattern.compile("").matcher(info);
        String time = "";
        while (matcher.find()) {
            time = matcher.group(1);
            break;
        }
        return time;
    }

    /**
     * Collects capture group 1 of every match in the order found. Empty or null input gives an
     * empty, modifiable list.
     */
    public static List<String> getAllSpell(String info) {
        List<String> allTime = new ArrayList<>();
        if (TextUtils.isEmpty(info)) {
            return allTime;
        }
        Matcher matcher = Pattern.compile("").matcher(info);
        while (matcher.find()) {
            String time = matcher.group(1);
            allTime.add(time);
        }
        return allTime;
    }

    /**
     * Builds a horizontal gradient from x=0 to text size times character count, which only
     * estimates the text width. At 40px and five characters it ends at 200. CLAMP keeps the end
     * colour past that point. The shader stays on the view's own paint until replaced, and
     * invalidate forces a redraw.
     */
    public static void setVipTextViewStyles(TextView mView){
        LinearGradient mLinearGradient = new LinearGradient(0F, 0F, mView.getPaint().getTextSize() * mView.getText().length(), 0F,
                Color.parseColor(""),
                Color.parseColor(""),
                Shader.TileMode.CLAMP);
        TextPaint mTextPaint = mView.getPaint();
        mTextPaint.setShader(mLinearGradient);
        mView.invalidate();
    }

    /**
     * Both gradient colours are black, so the text draws solid black and any gradient set earlier
     * on this paint is replaced.
     */
    public static void setUserTextViewStyles(TextView mView){
        LinearGradient mLinearGradient = new LinearGradient(0F, 0F, mView.getPaint().getTextSize() * mView.getText().length(), 0F,
                Color.BLACK,
                Color.BLACK,
                Shader.TileMode.CLAMP);
        TextPaint mTextPaint = mView.getPaint();
        mTextPaint.setShader(mLinearGradient);
        mView.invalidate();
    }

    /**
     * Same as setUserTextViewStyles with solid white.
     */
    public static void setTextViewWhiteStyles(TextView mView){
        LinearGradient mLinearGradient = new LinearGradient(0F, 0F, mView.getPaint().getTextSize() * mView.getText().length(), 0F, Color.WHITE, Color.WHITE,
                Shader.TileMode.CLAMP);
        TextPaint mTextPaint = mView.getPaint();
        mTextPaint.setShader(mLinearGradient);
        mView.invalidate();
    }




    /**
     * 根据段落获取每一段落内容
     */
    public static String getContentBySection(String articleContent,String section){
        // Splits the article at each "@isPara=1" and cleans each piece with delSpell. section is a
        // 1-based index or a comma list, appended in the order given with no separator and
        // duplicates repeated. For "A@isPara=1B@isPara=1C" with "3,1" the result is "CA".
        // Out-of-range indices are skipped, non-numeric parts such as " 2" throw
        // NumberFormatException, and an article with no marker gives "".
        if(TextUtils.isEmpty(section) || TextUtils.isEmpty(articleContent)){
            return "";
        }
        StringBuilder sectionContent = new StringBuilder();
        List<String> allContent = new ArrayList<>();
        if(articleContent.contains("@isPara=1")){
            String[] texts = articleContent.split("@isPara=1");
            for(int i=0;i<texts.length;i++){
                allContent.add(delSpell(texts[i]));
            }
        }
        if(allContent.size()>0){
                if(section.contains(",")){
                    String[] sections = section.split(",");
                    for(String s : sections){
                        int index = Integer.parseInt(s);
                        if(index>0 && index<allContent.size()+1){
                            sectionContent.append(allContent.get(index-1));
                        }
                    }
                }else{
                    int index = Integer.parseInt(section);
                    if(index>0 && index<allContent.size()+1){
                        sectionContent.append(allContent.get(index-1));
                    }
                }
        }
        return sectionContent.toString();
    }

    /**
     * 根据段落获取每一段落内容,不去掉拼音
     */
    public static String getContentBySectionWithSpell(String articleContent,String section){
        // Runs one regex removal over the whole article first and leaves the pieces otherwise
        // uncleaned. An article with no "@isPara=1" marker returns that whole cleaned text instead
        // of "". Index handling is the same as in getContentBySection.
        if(TextUtils.isEmpty(section) || TextUtils.isEmpty(articleContent)){
            return "";
        }
        StringBuilder sectionContent = new StringBuilder();
        List<String> allContent = new ArrayList<>();
        String texts1 = articleContent.replaceAll("", "");
        if(texts1.contains("@isPara=1")){
            String[] texts = texts1.split("@isPara=1");
            for(int i=0;i<texts.length;i++){
                allContent.add(texts[i]);
            }
            if(allContent.size()>0){
                if(section.contains(",")){
                    String[] sections = section.split(",");
                    for(String s : sections){
                        int index = Integer.parseInt(s);
                        if(index>0 && index<allContent.size()+1){
                            sectionContent.append(allContent.get(index-1));
                        }
                    }
                }else{
                    int index = Integer.parseInt(section);
                    if(index>0 && index<allContent.size()+1){
                        sectionContent.append(allContent.get(index-1));
                    }
                }
            }
            return sectionContent.toString();
        }else{
            return texts1;
        }

    }

    /**
     * For a longer string only its first character is tested. A one-character string goes to
     * containsChineseWords, which searches the whole string. Empty or null input gives false.
     */
    public static boolean isChineseWord(String strName) {
        char c;
        if (!TextUtils.isEmpty(strName)) {
            if (strName.length() > 1) {
                c = strName.charAt(0);
                char[] ch = { c };
                String newStr = new String(ch);
                return Pattern.compile("")
                        .matcher(newStr).find();
            } else {
                return containsChineseWords(strName);
            }
        }
        return false;
    }

    public static boolean containsChineseWords(String strName) {
        return Pattern.compile("")
                .matcher(strName).find();
    }

    /**
     * Scans from the end for the last character outside 'a' to 'z' and finds it in a lookup string
     * read in groups of four. Index mod 4 gives the tone digit minus one, and the group number
     * picks the plain character from a second string, so index 6 gives group 1 and tone 3. Every
     * copy of that character is replaced, then the digit is appended. Without such a character the
     * digit 5 is appended.
     */
    public static String convertWithToneNumber(String pinyin) {
        String pinyinNumber = pinyin.replace("", "");
        char[] arr = pinyinNumber.toCharArray();
        boolean hasToneNumber = false;
        String resultPinyin = "";
        for (int i = arr.length - 1; i >= 0; i--) {
            if (arr[i] < 'a' || arr[i] > 'z') {
                int indexInAll = ""
                        .indexOf(arr[i]);
                int yunmuIndex = indexInAll % 4;
                char tone = "".charAt(((indexInAll - yunmuIndex) / 4));
                resultPinyin = pinyinNumber.replace(String.valueOf(arr[i]), String.valueOf(tone)) + (yunmuIndex + 1);
                hasToneNumber = true;
                break;
            }
        }
        if (!hasToneNumber) {
            resultPinyin = pinyinNumber + 5;
        }
        return resultPinyin;
    }
    /**
     * Keys 1 to 7 each map to their own literal, and any other key gets the default one.
     */
    public static String getDayOfWeekByNum(int key){
        return
                1==key?"":
                        2==key?"":
                                3==key?"":
                                        4==key?"":
                                                5==key?"":
                                                        6==key?"":
                                                                7==key?"":"";
    }

    /**
     * Bands are 60 to 74, 75 to 89 and 90 to 100, so 75 falls in the second band. Anything below
     * 60, above 100 or negative gets the last literal.
     */
    public static String getOverall(int total){
        if (60 <= total && total < 75) {
            return "";
        }
        if (75 <= total && total < 90) {
            return "";
        }
        if (90 <= total && total <= 100) {
            return "";
        }
        return "";
    }

    /**
     * Codes 1 to 7 map to fixed labels, and any other code returns "".
     */
    public static String getRelationByNum(int relation){
        return 1==relation?"\u7238\u7238":
                2==relation?"\u5988\u5988":
                        3==relation?"\u7237\u7237":
                                4==relation?"\u5976\u5976":
                                        5==relation?"":
                                                6==relation?"\u59e5\u59e5":
                                                        7==relation?"":"";
    }

}
