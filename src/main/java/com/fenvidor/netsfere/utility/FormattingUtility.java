/*
 * Static helpers for display and validation text in the Android UI. The highlight entry points
 * first locate a match through SearchHelper, then optionally shorten the text with cropText so the
 * match stays visible. They then colour the occurrences with highLightText and choose which side
 * of the view ellipsizes with getTruncateAtForMatchedString. Fingerprint display is a two-step
 * path: getPGPWordList loads the word table from an XML resource, and the caller passes that list
 * to getHexAsPGPWords, which maps each hex byte to a word. The only shared state is the immutable
 * regex patterns and the suffix map that formatHumanReadableNumber reads.
 */
package com.fenvidor.netsfere.utility;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.Pair;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.Marker;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.constant.AppConstant;

import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Abstract and made only of static members, including the static nested PGPWord, so it is used
 * without creating an instance.
 */
public abstract class FormattingUtility {
    /**
     * Used with matches(), so the whole string must be one run of allowed characters, an '@', and
     * another run; nothing else may surround it.
     */
    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "[A-Za-z0-9._%+-]+@[A-Za-z0-9._%+-]+$");


    /**
     * Accepts an optional country code of 1 to 3 digits with an optional '+', then an optional
     * 3-digit area group with separators or parentheses. It then needs 3 digits and a 2 to 4 digit
     * group, plus an optional extension after '-', '.', 'x' or a space; surrounding whitespace is
     * allowed.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile(
            "^\\s*"
                    + "(?:\\+?(\\d{1,3}))?"
                    + "([-. (]*(\\d{3})[-. )]*)?"
                    + "((\\d{3})[-. ]*(\\d{2,4})(?:[-.x ]*(\\d+))?)\\s*$");
    public static final Pattern NETSFERE_CUSTOM_URL_PATTERN = Pattern.compile(
            "(netsfere:\\/\\/(conversations|contacts|convsettings" +
                    "|chat|channels" +
                    "|settings|changepw|password|quickreply" +
                    "|help|about|legal|me)" +
                    "(\\/[0-9]+)?)" +
                    "(?:\\b|$)");

    /**
     * Matches one base emoji: a keycap sequence (a character from U+0023 to U+0039, an optional
     * U+FE0F, then U+20E3), a pair of regional indicator symbols, or one code point from the
     * listed symbol and pictograph blocks.
     */
    private static final Pattern EMOJI_BASE_PATTERN = Pattern.compile(
            "(?:[\\u0023-\\u0039]\\uFE0F?\\u20E3|[\\u2600-\\u26FF]|[\\u2700-\\u27BF]|"
                    + "(?:[\\x{1F1E6}-\\x{1F1FF}]){2}|[\\x{1F300}-\\x{1F5FF}]|[\\x{1F600}-\\x{1F64F}]|"
                    + "[\\x{1F680}-\\x{1F6FF}]|[\\x{1F900}-\\x{1F9FF}]|[\\u00A9\\u00AE]|[\\u203C\\u2049]|"
                    + "[\\u2122\\u2139]|[\\u2194-\\u2199\\u21A9-\\u21AA]|[\\u231A\\u231B\\u2328\\u23CF\\u23E9-\\u23F3\\u23F8-\\u23FA]|"
                    + "\\u24C2|[\\u25AA\\u25AB\\u25B6\\u25C0\\u25FB-\\u25FE]|[\\u2934\\u2935]|[\\u2B05-\\u2B07\\u2B1B\\u2B1C\\u2B50\\u2B55]|"
                    + "[\\u3030\\u303D]|[\\u3297\\u3299]|\\x{1F004}|\\x{1F0CF}|"
                    + "[\\x{1F170}\\x{1F171}\\x{1F17E}\\x{1F17F}\\x{1F18E}\\x{1F191}-\\x{1F19A}\\x{1F1E6}-\\x{1F1FF}]|"
                    + "[\\x{1F201}\\x{1F202}\\x{1F21A}\\x{1F22F}\\x{1F232}-\\x{1F23A}\\x{1F250}\\x{1F251}])");

    /**
     * Variation selector-16; emojiRange consumes it only when it directly follows a base emoji.
     */
    private static final Pattern EMOJI_VARIATION_SELECTOR_16_PATTERN = Pattern.compile("\\uFE0F");

    /**
     * Zero-width joiner; when it follows an emoji, emojiRange keeps extending the same range.
     */
    private static final Pattern EMOJI_ZWJ_PATTERN = Pattern.compile("\\u200d");

    /**
     * Skin-tone modifiers, consumed after an optional variation selector.
     */
    private static final Pattern EMOJI_FITZPATRICK_MODIFIER_PATTERN = Pattern.compile("[\\x{1F3FB}-\\x{1F3FF}]");



    /**
     * Returns the remainder, not a boolean. Odd positives give 1, negative odd values give -1 and
     * even values give 0, so callers compare the result with 0.
     */
    static int isOdd(int integer){
        return integer % 2;
    }

    /**
     * Treats null, "" and the literal text "null" in any letter case as empty.
     */
    public static boolean isTextEmpty(final String text) {
        return TextUtils.isEmpty(text) || text.equalsIgnoreCase("null");
    }

    /**
     * Two nulls are equal, and exactly one null is unequal. With areTrimEnabled, leading and
     * trailing whitespace is ignored on both sides.
     */
    public static boolean isEqualString(final String one, final String other, boolean areTrimEnabled) {

        if(one == null)
            return other == null;

        if(other == null)
            return false;

        if(areTrimEnabled)
            return one.trim().equals(other.trim());

        return one.equals(other);
    }

    /**
     * A maxLength under 3 returns the input untouched, even when it is null, because there is no
     * room for the "..." marker. Inputs shorter than maxLength come back trimmed.
     */
    public static String ellipsize(String input, int maxLength, int headLength) {
        if (maxLength < 3) return input;
        int tailLength;
        if (input == null)
            return null;
        else if (input.length() < maxLength)
            return input.trim();
        else if ((maxLength - 3) < headLength)
            tailLength = maxLength - 3;
        else
            tailLength = headLength;
        // The headLength argument sets how many trailing characters are kept, capped at maxLength
        // - 3, and the head fills the rest. For example, "abcdefghij" with maxLength 8 and
        // headLength 2 keeps 3 head characters, giving "abc...ij".
        return input.trim().substring(0, maxLength - 3 - tailLength) + "..." + input.substring(input.length() - tailLength);
    }

    public static String removeTrailingZerosFromDouble(double value) {
        // Relies on Double's string form; for example 2.0 becomes "2.0", loses its trailing zeros
        // to become "2.", and then loses the dot to give "2". 1.50 prints as "1.5" and is
        // unchanged.
        String str = value + "";
        if (str.contains("."))
            return str.replaceAll("0*$", "").replaceAll("\\.$", "");
        else
            return str;
    }

    /**
     * Walks emojiRange from index 0, and every range must begin exactly where the previous one
     * ended, or the method returns false. A count above 0 caps how many ranges are allowed, while
     * 0 or less means no cap. An empty string returns true, because no range is found and index 0
     * equals length 0.
     */
    @SuppressWarnings("ConstantConditions")
    public static boolean isPureEmojiString(String string, int count) {
        Pair<Integer, Integer> range;
        int index = 0;
        int emojiCount = 0;
        while ((range = emojiRange(string, index)) != null) {
            if (index == range.first) {
                emojiCount++;
                if (count > 0 && emojiCount > count) {
                    return false;
                }
                index = range.second;
            } else {
                return false;
            }
        }
        // True only when the consecutive ranges reach the very end, so trailing non-emoji text
        // fails.
        return index == string.length();
    }

    /**
     * Returns raw Pair objects holding Integer start (inclusive) and end (exclusive) offsets;
     * sequences that touch are merged into one pair.
     */
    public static List emojiRanges(String string) {
        List emojiRanges = new ArrayList();

        Pair newEmoji;
        Pair emoji = emojiRange(string, 0);
        while (emoji != null) {
            // Merge adjacent emoji ranges into one
            if (((int) emoji.second) == (((newEmoji = emojiRange(string, (int) emoji.second)) != null ? (int) newEmoji.first : -1234))) {
                emoji = new Pair((int) emoji.first, (int) newEmoji.second);
            } else {
                emojiRanges.add(emoji);
                emoji = newEmoji;
            }
        }

        if (emoji != null) {
            emojiRanges.add(emoji);
        }

        return emojiRanges;
    }

    /**
     * Finds the first emoji sequence at or after start and returns its offsets, or null when start
     * is past the end or no base emoji follows. A sequence is a base emoji, then an optional VS16,
     * then an optional skin-tone modifier, then, if a ZWJ follows, another pass that extends the
     * range to the next base match.
     */
    public static Pair emojiRange(String string, int start) {
        String substr;
        int end;
        Matcher m;
        int length = string.length();
        if (start >= length) return null;
        end = -1;
        int startPos = -1;
        while (start < length || end < length) {
            // Matching runs on a substring, so every match offset is shifted back by start to give
            // positions in the full string.
            substr = string.substring(start);
            m = EMOJI_BASE_PATTERN.matcher(substr);
            if (m.find()) {
                // Only the first base match fixes the range start; later passes after a joiner
                // move only end.
                if (startPos == -1) startPos = start + m.start();
                end = start + m.end();
                start = end;
                if (start >= length) break;
                substr = string.substring(start);

                m = EMOJI_VARIATION_SELECTOR_16_PATTERN.matcher(substr);
                // find() plus start()==0 accepts the selector only when it is the very next
                // character.
                if (m.find() && m.start() == 0) {
                    end = start + m.end();
                    start = end;
                    if (start >= length) break;
                    substr = string.substring(start);
                }

                // Checked after the variation selector, so this order is the only one that joins
                // both into the sequence.
                m = EMOJI_FITZPATRICK_MODIFIER_PATTERN.matcher(substr);
                if (m.find() && m.start() == 0) {
                    end = start + m.end();
                    start = end;
                    if (start >= length) break;
                    substr = string.substring(start);
                }

                m = EMOJI_ZWJ_PATTERN.matcher(substr);
                // A joiner makes the outer loop search for another base emoji. If the joiner ends
                // the string, the range still includes it.
                if (m.find() && m.start() == 0) {
                    end = start + m.end();
                    start = end;
                    if (start >= length) break;
                } else {
                    break;
                }
            } else {
                break;
            }
        }

        // end > startPos keeps empty results from being returned as ranges.
        if (startPos != -1 && end > startPos) {
            return new Pair(startPos, end);
        } else {
            return null;
        }
    }

    public static boolean isEmailValid(String email) {
        return EMAIL_PATTERN.matcher(email).matches();
    }

    public static boolean isPhoneValid(String phone) {
        return PHONE_PATTERN.matcher(phone).matches();
    }

    /**
     * Lower-cased before matching with Android's WEB_URL pattern, so scheme and host case do not
     * matter.
     */
    public static boolean isUrlValid(String url) {
        return Patterns.WEB_URL.matcher(url.toLowerCase()).matches();
    }

    /**
     * Ordered thresholds; floorEntry picks the largest one not above the value, which supplies the
     * divisor and the suffix.
     */
    static final NavigableMap<Long, String> NUMBER_SUFFIXES_MAP = new TreeMap<Long, String>();
    static {
        NUMBER_SUFFIXES_MAP.put(1000l, "k");
        NUMBER_SUFFIXES_MAP.put(1000000l, "M");
        NUMBER_SUFFIXES_MAP.put(1000000000l, "G");
        NUMBER_SUFFIXES_MAP.put(1000000000000l, "T");
        NUMBER_SUFFIXES_MAP.put(1000000000000000l, "P");
        NUMBER_SUFFIXES_MAP.put(1000000000000000000l, "E");
    }

    public static String formatHumanReadableNumber(long value) {
        // -Long.MIN_VALUE overflows back to itself, so the value is moved up by one before the
        // sign is handled.
        if (value == Long.MIN_VALUE) return formatHumanReadableNumber(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + formatHumanReadableNumber(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        Map.Entry<Long, String> e = NUMBER_SUFFIXES_MAP.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Dividing by a tenth of the threshold keeps one extra digit. For 1234 with "k" this gives
        // 1234/100 = 12.
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // A decimal is shown only below 100 tenths and when it is non-zero. So 12 gives "1.2k", 10
        // gives "1k", and 123456 gives 1234 tenths, printed as "123k".
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    /**
     * Parses base-16 text, so "ff" and "FF" both give 255. Non-hex text throws
     * NumberFormatException.
     */
    private static int hexToDecimal(String hexString) {
        return Integer.parseInt(hexString, 16);
    }

    /**
     * Builds a list indexed by byte value, where each data element's position in the XML becomes
     * its index. On a missing resource, I/O error or parse error, the stack trace is printed and
     * whatever was collected so far is returned, possibly an empty list.
     */
    public static List<String> getPGPWordList(Context context) {
        List wordList = new ArrayList<>();
        try {
            XmlPullParser xrp = context.getResources().getXml(R.xml.pgp_table);
            // The parser is advanced twice before the loop reads the current event, so those first
            // two events are never examined for data elements.
            xrp.next();
            xrp.next();
            int eventType = xrp.getEventType();
            int decimal = 0;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (xrp.getName().equals("data")) {
                        String odd = xrp.getAttributeValue(null, "odd");
                        String even = xrp.getAttributeValue(null, "even");
                        PGPWord pgpWord = new PGPWord(odd, even);
                        // decimal always equals the current size, so this inserts at the end.
                        wordList.add(decimal, pgpWord);
                        decimal++;
                    }
                }
                eventType = xrp.next();
            }
        } catch (Resources.NotFoundException | IOException | XmlPullParserException e) {
            e.printStackTrace();
        }
        return wordList;
    }

    private static String hexToPGPWord(String hex, int position, List wordList) {
        int intVal = hexToDecimal(hex);
        // The byte value selects the table row. Bytes at even positions (0, 2, 4…) take the row's
        // even word and odd positions take the odd word, so the list needs an entry for every byte
        // value that appears (up to 256 for "FF").
        return isOdd(position) == 0 ? ((PGPWord) wordList.get(intVal)).even : ((PGPWord) wordList.get(intVal)).odd;
    }

    /**
     * Empty or odd-length input gives "". Bytes are joined with ':', and when newlineCount is
     * above 0, a newline replaces the colon before every newlineCount-th byte except the last. For
     * example, "a1b2c3d4" with newlineCount 2 gives "A1:B2\nC3:D4".
     */
    public static String getFormattedHexString(String hexString, int newlineCount) {
        if (TextUtils.isEmpty(hexString))
            return "";
        String newLineSymbol = "\n";
        if ((hexString.length() % 2) != 0)
            return "";
        hexString = hexString.toUpperCase();
        StringBuilder newString = new StringBuilder();
        int byteIterationCount = 0;
        for (int iterationCount = 0; iterationCount < hexString.length(); iterationCount += 2) {
            // When a byte falls on a line boundary, this branch appends either a newline or
            // nothing, never a colon.
            if(newlineCount > 0 && (byteIterationCount % newlineCount) == 0) {
                if (byteIterationCount != 0 && (iterationCount + 2) < hexString.length())
                    newString.append(newLineSymbol);  //Move to next line
            }
            else {
                if (byteIterationCount != 0)
                    newString.append(":");
            }
            newString.append(hexString.substring(iterationCount, (iterationCount + 2)));
            byteIterationCount++;
        }
        return newString.toString();
    }

    /**
     * Uses the same layout rules as getFormattedHexString, with words separated by spaces.
     * wordList should come from getPGPWordList.
     */
    public static String getHexAsPGPWords(String hexString, List wordList, int newlineCount) {
        if (TextUtils.isEmpty(hexString))
            return "";
        String newLineSymbol = "\n";
        if ((hexString.length() % 2) != 0)
            return "";
        StringBuilder pgpWords = new StringBuilder();
        int byteIterationCount = 0;
        for (int iterationCount = 0; iterationCount < hexString.length(); iterationCount += 2) {
            if(newlineCount > 0 && (byteIterationCount % newlineCount) == 0) {
                if (byteIterationCount != 0 && (iterationCount + 2) < hexString.length())
                    pgpWords.append(newLineSymbol);
            }
            else {
                if (byteIterationCount != 0)
                    pgpWords.append(" ");
            }
            // The position passed is 0 or 1 from isOdd, and hexToPGPWord reapplies isOdd to it,
            // which leaves it unchanged.
            pgpWords.append(hexToPGPWord(hexString.substring(iterationCount, (iterationCount + 2)), isOdd(byteIterationCount), wordList));
            byteIterationCount++;
        }
        return pgpWords.toString();
    }

    //Returns the String address if it is already available, else returns the coordinates in degrees minutes seconds
    public static String getFormattedAddress(Marker currentMarker, double latitude, double longitude) {
        String address = getAddressFromMarker(currentMarker);
        if(address == null)
            //If marker not selected yet or no text present, then fall back to deg mins secs
            address = FormattingUtility.latitudeLongitudeToDegrees(latitude, longitude);
        return address;
    }

    private static String getAddressFromMarker(Marker currentMarker) {
        // With no marker, or a marker whose title is null, getFormattedAddress falls back to
        // coordinates.
        if(currentMarker == null)
            return null;
        return currentMarker.getTitle();
    }

    /**
     * Hemisphere letters come from the sign, and zero counts as N or E. The magnitudes are
     * formatted by formatToDegrees, so -33.5, 151.25 gives "S 33°30'0.0\" E 151°15'0.0\"".
     */
    public static String latitudeLongitudeToDegrees(double latitude, double longitude) {
        StringBuilder stringBuilder = new StringBuilder();

        if (latitude < 0) {
            stringBuilder.append("S ");
        } else {
            stringBuilder.append("N ");
        }

        formatToDegrees(latitude, stringBuilder);

        stringBuilder.append(" ");

        if (longitude < 0) {
            stringBuilder.append("W ");
        } else {
            stringBuilder.append("E ");
        }

        formatToDegrees(longitude, stringBuilder);
        String longitudeDegrees = stringBuilder.toString();

        return longitudeDegrees;
    }

    private static void formatToDegrees(double degrees, StringBuilder stringBuilder) {
        // Location.convert with FORMAT_SECONDS yields "degrees:minutes:seconds" for a non-negative
        // value, which is why the sign is dropped here and written as a letter by the caller.
        String geoCoordinateDegrees = Location.convert(Math.abs(degrees), Location.FORMAT_SECONDS);
        String[] latitudeSplit = geoCoordinateDegrees.split(":");
        //Output format DD°MM'SS.s"
        stringBuilder.append(String.format("%02d", Integer.parseInt(latitudeSplit[0])));
        stringBuilder.append("°");
        stringBuilder.append(String.format("%02d", Integer.parseInt(latitudeSplit[1])));
        stringBuilder.append("'");
        // The seconds are parsed with the default-locale NumberFormat and printed with one
        // decimal. "%02.1f" sets only a minimum width of 2, so 0 prints as "0.0". If parsing
        // fails, the raw seconds text is appended instead.
        NumberFormat numberFormat = NumberFormat.getInstance();
        try {
            Number parsedSecondsNum = numberFormat.parse(latitudeSplit[2]);
            float parsedSecondsFloat = parsedSecondsNum.floatValue();
            stringBuilder.append(String.format("%02.1f", parsedSecondsFloat));
        } catch (ParseException extr) {
            stringBuilder.append(latitudeSplit[2]);
        }
        stringBuilder.append("\"");
    }

    /**
     * Uppercases the first letter after the start or after any whitespace and leaves every other
     * character as it is. Non-letters do not clear the flag, so "hello 2nd" becomes "Hello 2Nd".
     */
    public static String capitalize(final String line) {
        if (TextUtils.isEmpty(line))
            return line;
        char[] arr = line.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder stringBuilder = new StringBuilder();

        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                stringBuilder.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            stringBuilder.append(c);
        }
        return stringBuilder.toString();
    }

    public static SpannableString getTextWithLinks(TextView textView, String stheText){

        SpannableString ss = new SpannableString(stheText);

        boolean linkWebsite;
        // Linkify marks emails, phone numbers and map addresses first, then web URLs through
        // linkWebURL; the boolean collects whether any link was added.
        linkWebsite = Linkify.addLinks(ss, Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
        linkWebsite |= linkWebURL(ss);

        if (linkWebsite = linkWebsite | Linkify.addLinks(ss, NETSFERE_CUSTOM_URL_PATTERN, "netsfere://"))
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        else
            textView.setMovementMethod(null);

        return ss;
    }


    private static boolean linkWebURL(Spannable spannable) {
        Linkify.TransformFilter filter = new Linkify.TransformFilter() {
            String[] schemes = new String[] {"http://","https://", "rtsp://", "ftp://"};

            @Override
            public String transformUrl(final Matcher match, String url) {
                boolean hasScheme = false;
                for (String scheme: schemes) {
                    if (url.toLowerCase().startsWith(scheme)) {
                        hasScheme = true;
                        break;
                    }
                }

                if (hasScheme)
                    return url;
                else
                    return schemes[0] + url;
            }
        };

        return Linkify.addLinks(spannable, Patterns.WEB_URL, null, null, filter);
    }

    /**
     * Returns the pixel width the view's current paint gives the text, not a character count.
     */
    private static float getTextWithInTextView(TextView textView, String text) {
        return textView.getPaint().measureText(text);
    }

    /**
     * Cuts characters from the front so the match lands in the visible area. The width is the
     * view's measured width when both it and maxLines are non-zero; otherwise a non-zero
     * initLength is used as the width of a single line. With neither, or when the text already
     * fits in maxLines times that width, the text is returned unchanged.
     */
    private static String cropText(TextView textView, String text, String matchedString, int matchStartIndex, int initLength) {
        int textViewWidth = textView.getMeasuredWidth();
        int maxLines = textView.getMaxLines();
        if (textViewWidth != 0 && maxLines != 0)
            initLength = textViewWidth;
        else if (initLength != 0)
            maxLines = 1;     //Single line only
        else
            return text;
        if (textView.getPaint().measureText(text) <= (maxLines * initLength))
            return text;
        // If the match alone is wider than the line, the block below is skipped and the crop
        // starts exactly at the match.
        float matchWidth = textView.getPaint().measureText(matchedString);

        if (!(matchWidth > initLength)) {       //Only center when the matched text fits within the available width
            int padLength;
            int textLength = text.length();
            int matchLength = matchedString.length();
            float fillRatio = matchWidth / initLength;
            // Sizes the number of context characters around the match from how much of the line
            // the match fills. Example: a width of 200, a 5-character match measuring 50 px, a
            // 100-character text and a match at 60 give fill 0.25 and pad ceil(6×0.75/0.25) = 18.
            padLength = (int) Math.ceil((matchLength * 1.2) * (1.0F - fillRatio) / fillRatio);
            if ((textLength - matchLength) > padLength) {
                int padLeft = padLength / 2, padRight;
                // The left context is half the pad but cannot go before the start of the text; the
                // remainder goes to the right. In the example, padLeft is 9 and padRight is 9.
                padLeft = Math.min(padLeft, matchStartIndex);
                padRight = padLength - padLeft;
                int charsToBeRemovedFromRight = padRight + (matchStartIndex + matchLength);
                // If the right context would run past the end of the text, the overflow is moved
                // to the left side so the line stays full.
                if(charsToBeRemovedFromRight > textLength)
                {
                    padLeft += charsToBeRemovedFromRight - textLength;
                }
                // In the example, the crop starts at 60 - 9 = 51, clamped to 0. When the text has
                // no more characters beyond the match than the pad, nothing is cropped.
                matchStartIndex -= padLeft;
                matchStartIndex = Math.max(0, matchStartIndex);
            } else
                matchStartIndex = 0;
        }

        String croppedText = text.substring(matchStartIndex);
        // A leading ellipsis character shows that text was removed, and it shifts every later
        // offset by one.
        if(matchStartIndex > 0)
            croppedText = "\u2026" + croppedText;
        return croppedText;
    }

    /**
     * The ellipsis goes at the start when the centre of the match lies in the right half. For
     * example, a 4-character match at index 14 of a 20-character text has centre 16 > 10, which
     * gives START.
     */
    private static TextUtils.TruncateAt getTruncateAtForMatchedString(String text, String matchString, int matchStartIndex)
    {
        TextUtils.TruncateAt ellipsize = TextUtils.TruncateAt.END;
        double matchCenterIndex = matchStartIndex + ((double)matchString.length()/2);
        double textCenterIndex = (double)text.length()/2;
        if(matchCenterIndex > textCenterIndex)
        {
            ellipsize = TextUtils.TruncateAt.START;
        }
        return ellipsize;
    }


    /**
     * A negative index from SearchHelper means no match. In both branches the view ends visible
     * with the spanned text.
     */
    public static boolean highlightAndCenterTextWithPrefix(Context context, TextView textView, String prefix, String text, String matchString, int textForeColorId, int textHighlightColorId, boolean highlightEachWord, int initLength) {
        boolean matchesFound = false;
        int matchStartIndex = SearchHelper.getMatchStartIndex(text, matchString, highlightEachWord);
        if (matchStartIndex >= 0) {
            matchesFound = true;
            int prefixTextWidth = (int) getTextWithInTextView(textView, prefix);
            // The prefix width is subtracted twice from the available width before cropping.
            initLength = initLength - prefixTextWidth - prefixTextWidth;
            text = prefix + cropText(textView, text, matchString, matchStartIndex, initLength);
            Spannable spannable = highLightText(context, text, matchString, textForeColorId, textHighlightColorId, highlightEachWord);
            // The match index is looked up again on the prefixed, cropped text, because cropping
            // and the prefix both shift offsets.
            TextUtils.TruncateAt ellipsize = getTruncateAtForMatchedString(text, matchString, SearchHelper.getMatchStartIndex(text, matchString, highlightEachWord));
            textView.setEllipsize(ellipsize);
            textView.setText(spannable);
            textView.setVisibility(View.VISIBLE);
        } else {
            // Even without a match, highLightText still runs on the prefix plus the text, so any
            // occurrence it finds is coloured; the view ellipsizes at the end.
            Spannable spannable = highLightText(context, prefix + text, matchString, textForeColorId, textHighlightColorId, highlightEachWord);
            textView.setText(spannable);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setVisibility(View.VISIBLE);
        }
        return matchesFound;
    }

    /**
     * Highlights without cropping and relies only on the ellipsis side to keep the match visible.
     */
    public static boolean highlightAndTruncateText(Context context, TextView textView, String text, String matchString,int textForeColorId, int textHighlightColorId, boolean highlightEachWord) {
        boolean matchesFound = false;
        int matchStartIndex = SearchHelper.getMatchStartIndex(text, matchString, highlightEachWord);
        if (matchStartIndex >= 0) {
            matchesFound = true;
            Spannable spannable = highLightText(context, text, matchString, textForeColorId, textHighlightColorId, highlightEachWord);
            TextUtils.TruncateAt ellipsize = getTruncateAtForMatchedString(text, matchString, SearchHelper.getMatchStartIndex(text, matchString, highlightEachWord));
            textView.setEllipsize(ellipsize);
            textView.setText(spannable);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setText(text);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setVisibility(View.VISIBLE);
        }
        return matchesFound;
    }

    public static boolean highlightAndCenterMatch(Context context, TextView textView, String text, String matchString, int textForeColorId, int textHighlightColorId, boolean highlightEachWord, int initLength) {
        // A null text returns false without touching the view.
        if (text == null)
            return false;
        boolean matchFound = false;
        int matchStartIndex = SearchHelper.getMatchStartIndex(text, matchString, highlightEachWord);
        if (matchStartIndex >= 0) {
            matchFound = true;
            text = cropText(textView, text, matchString, matchStartIndex, initLength);
            // Cropping removes leading characters and may add an ellipsis, so the match offset
            // must be recomputed before the truncation side is chosen.
            matchStartIndex = SearchHelper.getMatchStartIndex(text, matchString, highlightEachWord);
            Spannable spannable = highLightText(context, text, matchString, textForeColorId, textHighlightColorId, highlightEachWord);
            TextUtils.TruncateAt ellipsize = getTruncateAtForMatchedString(text, matchString, matchStartIndex);
            textView.setEllipsize(ellipsize);
            textView.setText(spannable);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setText(text);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setVisibility(View.VISIBLE);
        }
        return matchFound;
    }

    public static boolean highlightAndCenterMatch(Context context, TextView textView, String text, String matchString) {
        // A foreground colour id of 0 skips the foreground span, and the default highlight
        // background is used for the whole query. initLength 0 means cropText crops only when the
        // view has a measured width and maxLines.
        return highlightAndCenterMatch(context, textView, text, matchString, 0, R.color.textColorTextHighlightBackground, false, 0);
    }

    /**
     * Matching is case-insensitive because both strings are lower-cased in the default locale
     * while spans go on the original text. With highlightEachWord, the query is split on
     * whitespace and each word is matched on its own. A colour id of 0 skips that span.
     */
    public static SpannableString highLightText(Context context, String textToHighLight, String matchString, int textForeColorId, int textHighlightColorId, boolean highlightEachWord) {
        SpannableString spannableString = new SpannableString(textToHighLight);
        matchString = matchString.toLowerCase(Locale.getDefault());
        String[] articleWords = highlightEachWord ? matchString.split("\\s+") : new String[]{matchString};
        textToHighLight = textToHighLight.toLowerCase(Locale.getDefault());
        int articleWordsLength = articleWords.length;
        for (int wordsIterator = 0; wordsIterator < articleWordsLength; wordsIterator++) {
            String word = articleWords[wordsIterator].trim();
            if (word.isEmpty()) {
                continue;
            }
            int ofe = TextUtils.indexOf(textToHighLight, word);
            int ofs = 0;
            // Scans for non-overlapping occurrences and resumes after the end of each one. "foo"
            // in "Foo food" marks [0,3) and [4,7).
            while (ofs < textToHighLight.length() && ofe != -1) {
                ofe = TextUtils.indexOf(textToHighLight, word, ofs);
                if (ofe == -1)
                    break;
                else {
                    int wordLength = word.length();
                    ofs = wordLength + ofe;   // set the next start to the end of this instance
                    if (textForeColorId != 0)
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, textForeColorId)), ofe, ofs, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (textHighlightColorId != 0)
                        spannableString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, textHighlightColorId)), ofe, ofs, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }

    /**
     * Background highlight only, for the whole match string.
     */
    public static Spannable getMatchHighlightedText(Context context, String title, String matchString) {
        return highLightText(context, title, matchString, 0, R.color.textColorTextHighlightBackground, false);
    }

    public static void highLightTextYellowColorText(Context context, final TextView textView, String fullFormatedText, String colorPattern) {
        if (textView == null) {
            return;
        }
        // When the shared AppConstant.clearHighlight flag is set, the plain text is shown without
        // spans.
        if (AppConstant.clearHighlight) {
            textView.setText(fullFormatedText);
        } else {
            textView.setText(highLightText(context, fullFormatedText, colorPattern, R.color.black, R.color.text_highlight_color, true));
        }
    }


    /**
     * Returns HTML in which matches of the query, or of each query word, are wrapped in mark tags.
     * The query is HTML-escaped first so it matches escaped text, while text itself is expected to
     * be HTML already.
     */
    public static String getHtmlHighlightedText(String text, String searchQuery, boolean highlightEachWord){
        String result = text;
        String query = Html.escapeHtml(searchQuery);
        String tagStart = "<mark>";
        String tagEnd = "</mark>";
        query = query.toLowerCase(Locale.getDefault());
        String[] articleWords = highlightEachWord ? query.split("\\s+") : new String[]{query};
        HashSet<String> uniqueWords = new HashSet<String>(Arrays.asList(articleWords));
        List<String> foundWords = new ArrayList<String>(uniqueWords);

        Collections.sort(foundWords, new Comparator<String>() {
            public int compare(final String s1, final String s2) {
                return s2.length() - s1.length();
            }
        });
        for(String word:articleWords)
        {
            word = word.trim();
            if (word.isEmpty()) {
                continue;
            }
            // Match outside of html tags only
            String compiledPattern = "(?i)(" + Pattern.quote(word) + ")(?!([^<]+)?>)";
            // Case-insensitive replacement that skips matches followed by a '>' with no '<' before
            // it, which protects tag names, including mark tags inserted on earlier passes. The
            // replacement uses the lower-cased query word, so "Foo" matched by "foo" becomes
            // "<mark>foo</mark>".
            result = result.replaceAll(compiledPattern, Matcher.quoteReplacement(tagStart + word + tagEnd));
        }
        return result;
    }

    /**
     * Only 1 maps to true; 0, 2 and negatives are false.
     */
    public static boolean getBooleanFromInt(int value) {
        return value == 1;
    }

    public static int getIntFromBoolean(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * One row of the PGP word table. hexToPGPWord reads even for bytes at even positions and odd
     * for the others.
     */
    public static class PGPWord {
        String odd;
        String even;

        PGPWord(String odd, String even){
            this.odd = odd;
            this.even = even;
        }
    }
}
