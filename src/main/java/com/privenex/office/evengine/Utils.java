/*
 * Gathers stateless static helpers: pressure scaling for touch events, a fixed bit mask of edit
 * symbols, a mapping from the resources' locale to an engine locale code, file permission changes,
 * and export of drawables to PNG files. None of them keeps state between calls.
 */
package com.privenex.office.evengine;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Helpers the engine bridge and its views share: touch pressure for IHIDAction, the edit-symbol
 * mask for opens, the engine locale code, file permissions and resource bitmaps as files.
 */
public class Utils {

	/** Highest pressure value passed to the engine (full pressure). */
	static final int MAX_PRESSURE = 255;

	/**
	 * Pressure of the event as 0..MAX_PRESSURE. A negative pointerIndex takes the event's primary
	 * pointer.
	 */
	public static int getPressure(MotionEvent event, int pointerIndex) {
		// Any index outside 0 to pointerCount - 1, whether negative or too large, falls back to
		// the primary pointer's getPressure().
		float pressure = (pointerIndex < 0 || pointerIndex >= event.getPointerCount())
				? event.getPressure() : event.getPressure(pointerIndex);
		// Scales to whole steps with rounding: a pressure of 0.5 gives round(127.5) = 128, and
		// 0.25 gives round(63.75) = 64.
		int value = Math.round(pressure * MAX_PRESSURE);
		// Reported pressure can exceed 1, so the result is clamped: 1.2 gives 306, which is cut to
		// 255, and a negative value becomes 0.
		return Math.max(0, Math.min(MAX_PRESSURE, value));
	}

	/**
	 * The edit symbols (E$EV_EDIT_SYMBOL_TYPE) the engine may draw in an opened document: the ones
	 * ISetShowEditSymbolState switches.
	 */
	public static int getSymbolMark() {
		// The six flags are ORed into one mask, so each symbol keeps its own bit as long as the E$
		// constants are distinct powers of two.
		return E$EV_EDIT_SYMBOL_TYPE.eEV_EDITSYMBOL_TAB | E$EV_EDIT_SYMBOL_TYPE.eEV_EDITSYMBOL_SPACE
				| E$EV_EDIT_SYMBOL_TYPE.eEV_EDITSYMBOL_CR | E$EV_EDIT_SYMBOL_TYPE.eEV_EDITSYMBOL_HIDDENTEXT
				| E$EV_EDIT_SYMBOL_TYPE.eEV_EDITSYMBOL_ANCHORMARK | E$EV_EDIT_SYMBOL_TYPE.eEV_EDITSYMBOL_BREAKCODE;
	}

	/**
	 * The E$EV_LOCALE_TYPE code of the resources' locale; a language the engine has no code for
	 * gives US English.
	 */
	public static int getCurrentLocaleType(Resources resources) {
		// Only the first locale in the configuration's list is considered; a second language
		// preference never affects the result.
		Locale locale = resources.getConfiguration().getLocales().get(0);
		String lang = locale.getLanguage();
		String country = locale.getCountry();
		switch (lang) {
			case "ko": return E$EV_LOCALE_TYPE.eEV_LOCALE_KOREAN;
			case "ja": return E$EV_LOCALE_TYPE.eEV_LOCALE_JAPANESE;
			// Chinese is split by region: TW gives the Taiwan code, HK and MO the Hong Kong code,
			// and any other country, e.g. CN or SG, gives simplified Chinese.
			case "zh":
				if ("TW".equals(country)) return E$EV_LOCALE_TYPE.eEV_LOCALE_T_CHINESE_TW;
				if ("HK".equals(country) || "MO".equals(country)) return E$EV_LOCALE_TYPE.eEV_LOCALE_T_CHINESE_HK;
				return E$EV_LOCALE_TYPE.eEV_LOCALE_S_CHINESE;
			// Four English regions have their own code; any other, e.g. en-NZ, returns US English,
			// the same as an unknown language.
			case "en":
				if ("GB".equals(country)) return E$EV_LOCALE_TYPE.eEV_LOCALE_UK_ENGLISH;
				if ("AU".equals(country)) return E$EV_LOCALE_TYPE.eEV_LOCALE_ENGLISH_AUSTRAILIA;
				if ("CA".equals(country)) return E$EV_LOCALE_TYPE.eEV_LOCALE_ENGLISH_CANADA;
				if ("IE".equals(country)) return E$EV_LOCALE_TYPE.eEV_LOCALE_ENGLISH_IRELAND;
				return E$EV_LOCALE_TYPE.eEV_LOCALE_US_ENGLISH;
			case "fr":
				if ("CA".equals(country)) return E$EV_LOCALE_TYPE.eEV_LOCALE_CANADIAN_FRENCH;
				if ("CH".equals(country)) return E$EV_LOCALE_TYPE.eEV_LOCALE_FRENCH_SWITZERLAND;
				if ("BE".equals(country)) return E$EV_LOCALE_TYPE.eEV_LOCALE_FRENCH_BELGIUM;
				return E$EV_LOCALE_TYPE.eEV_LOCALE_FRENCH;
			// Languages with one regional variant test a single country: de-CH gives the Swiss
			// German code, while de-AT gives the generic German one.
			case "de": return "CH".equals(country) ? E$EV_LOCALE_TYPE.eEV_LOCALE_GERMAN_SWITZERLAND : E$EV_LOCALE_TYPE.eEV_LOCALE_GERMAN;
			case "it": return "CH".equals(country) ? E$EV_LOCALE_TYPE.eEV_LOCALE_ITALIAN_SWITZERLAND : E$EV_LOCALE_TYPE.eEV_LOCALE_ITALIAN;
			case "nl": return "BE".equals(country) ? E$EV_LOCALE_TYPE.eEV_LOCALE_DUTCH_BELGIUM : E$EV_LOCALE_TYPE.eEV_LOCALE_DUTCH;
			case "pt": return "BR".equals(country) ? E$EV_LOCALE_TYPE.eEV_LOCALE_BRAZILIAN_PORTUGUESE : E$EV_LOCALE_TYPE.eEV_LOCALE_PORTUGUESE;
			case "es": return "MX".equals(country) ? E$EV_LOCALE_TYPE.eEV_LOCALE_SPANISH_MEXICO : E$EV_LOCALE_TYPE.eEV_LOCALE_SPANISH;
			case "ru": return "IL".equals(country) ? E$EV_LOCALE_TYPE.eEV_LOCALE_RUSSIAN_ISRAEL : E$EV_LOCALE_TYPE.eEV_LOCALE_RUSSIAN;
			case "bg": return E$EV_LOCALE_TYPE.eEV_LOCALE_BULGARIAN;
			case "hr": return E$EV_LOCALE_TYPE.eEV_LOCALE_CROATIAN;
			case "cs": return E$EV_LOCALE_TYPE.eEV_LOCALE_CZECH;
			case "da": return E$EV_LOCALE_TYPE.eEV_LOCALE_DANISH;
			case "fi": return E$EV_LOCALE_TYPE.eEV_LOCALE_FINNISH;
			case "el": return E$EV_LOCALE_TYPE.eEV_LOCALE_GREEK;
			case "hu": return E$EV_LOCALE_TYPE.eEV_LOCALE_HUNGARIAN;
			case "is": return E$EV_LOCALE_TYPE.eEV_LOCALE_ICELANDIC;
			case "mk": return E$EV_LOCALE_TYPE.eEV_LOCALE_MACEDONIAN_FYROM;
			// All three Norwegian language codes map to the single Norwegian value.
			case "nb": case "nn": case "no": return E$EV_LOCALE_TYPE.eEV_LOCALE_NORWEGIAN;
			case "pl": return E$EV_LOCALE_TYPE.eEV_LOCALE_POLISH;
			case "ro": return E$EV_LOCALE_TYPE.eEV_LOCALE_ROMANIAN;
			case "sr": return E$EV_LOCALE_TYPE.eEV_LOCALE_SERBIAN;
			case "sk": return E$EV_LOCALE_TYPE.eEV_LOCALE_SLOVAK;
			case "sl": return E$EV_LOCALE_TYPE.eEV_LOCALE_SLOVENIAN;
			case "sv": return E$EV_LOCALE_TYPE.eEV_LOCALE_SWEDISH;
			case "tr": return E$EV_LOCALE_TYPE.eEV_LOCALE_TURKISH;
			case "ar": return E$EV_LOCALE_TYPE.eEV_LOCALE_ARABIC;
			// Hebrew and Indonesian list both their current codes and the older ones (iw, in),
			// since Java's Locale can report the older forms.
			case "he": case "iw": return E$EV_LOCALE_TYPE.eEV_LOCALE_HEBREW;
			case "kk": return E$EV_LOCALE_TYPE.eEV_LOCALE_KAZAKHSTAN;
			case "lt": return E$EV_LOCALE_TYPE.eEV_LOCALE_LITHUANIAN;
			case "lv": return E$EV_LOCALE_TYPE.eEV_LOCALE_LATVIAN;
			case "et": return E$EV_LOCALE_TYPE.eEV_LOCALE_ESTONIAN;
			case "vi": return E$EV_LOCALE_TYPE.eEV_LOCALE_VIETNAMES;
			case "th": return E$EV_LOCALE_TYPE.eEV_LOCALE_THAI;
			case "in": case "id": return E$EV_LOCALE_TYPE.eEV_LOCALE_INDONESIA;
			case "ms": return E$EV_LOCALE_TYPE.eEV_LOCALE_MALAY;
			case "fa": return E$EV_LOCALE_TYPE.eEV_LOCALE_FARSI;
			case "uk": return E$EV_LOCALE_TYPE.eEV_LOCALE_UKRAINIAN;
			case "ur": return E$EV_LOCALE_TYPE.eEV_LOCALE_URDU;
			// Any language without a case, such as hi, returns US English.
			default: return E$EV_LOCALE_TYPE.eEV_LOCALE_US_ENGLISH;
		}
	}

	/**
	 * Makes the file readable, writable and executable, for its owner only or for everyone.
	 */
	public static void changePermissions(File file, boolean readable, boolean writable, boolean executable, boolean ownerOnly) {
		// ownerOnly applies to all three permissions alike: true changes only the owner's bits,
		// and false changes them for everybody, including a false flag, which removes that
		// permission at the same scope.
		file.setReadable(readable, ownerOnly);
		file.setWritable(writable, ownerOnly);
		file.setExecutable(executable, ownerOnly);
	}

	/**
	 * Writes each named drawable of the app as a PNG file into dirPath and returns the file paths,
	 * in the order of names. A name with no drawable, or one that can't be written, gives null.
	 */
	public static String[] getBitmapPath(Context context, String dirPath, String[] names) {
		// paths matches names index for index, so a skipped name leaves a null slot rather than
		// shifting later entries.
		String[] paths = new String[names.length];
		File dir = new File(dirPath);
		dir.mkdirs();
		Resources res = context.getResources();
		for (int i = 0; i < names.length; i++) {
			// getIdentifier returns 0 when the app's package has no drawable of that name, which
			// the next line turns into a null bitmap.
			int id = res.getIdentifier(names[i], "drawable", context.getPackageName());
			// decodeResource also returns null for a drawable it cannot decode, such as an XML
			// vector; both cases skip the name.
			Bitmap bitmap = (id == 0) ? null : BitmapFactory.decodeResource(res, id);
			if (bitmap == null)
				continue;
			// An existing file of the same name in dirPath is overwritten.
			File file = new File(dir, names[i] + ".png");
			// try-with-resources closes the stream even when compressing or writing fails.
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				paths[i] = file.getAbsolutePath();
			} catch (IOException e) {
				// The exception is only printed, and the loop goes on with the next name.
				e.printStackTrace();
			}
		}
		// An empty names array gives an empty result and writes no files, though the directory is
		// still created.
		return paths;
	}
}
