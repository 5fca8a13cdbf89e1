/*
 * Reads country entries from the app's country_table XML resource and answers lookups over them. A
 * private walker parses each "Data" element into a CountryModel and hands it to a callback,
 * stopping as soon as the callback returns false. The public methods build on that walk to list
 * every country, find one country, or filter a list already loaded. Resource and parse errors are
 * logged and end the walk, so callers get whatever was gathered before the error, or null.
 */
package com.fenvidor.netsfere.utility

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.model.CountryModel
import java.io.IOException
import java.util.Locale
import kotlin.comparisons.compareBy
import kotlin.comparisons.nullsLast
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object CountryTableHelper {

    /**
     * Get a list of countries sorted by name in ascending order.
     */
    fun getAllCountries(context: Context): MutableList<CountryModel> {
        val countries = mutableListOf<CountryModel>()

        forEachCountry(context) {
            // Entries with no cc value are dropped, and the callback always returns true, so the
            // whole table is walked.
            if (!it.cc.isNullOrEmpty())
                countries.add(it)
            true
        }

        // Sort it by country name
        countries.sortWith(compareBy(nullsLast()){it.countryName})
        return countries
    }

    @JvmStatic
    fun getMatchingCountries(countries: List<CountryModel>, query: String) : MutableList<CountryModel> {
        val matchCountries = mutableListOf<CountryModel>()
        // A query longer than a name cannot be inside it, so the length check skips that name
        // before any lowercasing; an empty query matches every non-blank name.
        val strLen = query.length

        for (country in countries) {
            val countryName = country.countryName
            if (!countryName.isNullOrBlank() && strLen <= countryName.length) {
                if (countryName.lowercase(Locale.getDefault()).contains(
                        query.lowercase(Locale.getDefault()))) {

                    matchCountries.add(country)
                }
            }
        }

        return matchCountries
    }

    fun getCountryCode(context: Context, iso: String?) : String? {
        return getCountryByIsoAndCountryCode(context, iso, null)?.cc
    }

    @JvmStatic
    fun getCountryByIsoAndCountryCode(context: Context, iso: String?, countryCode: String? = null) : CountryModel? {

        // With neither filter given, there is nothing to match on, so the resource is not read.
        if (iso.isNullOrEmpty() && countryCode.isNullOrEmpty())
            return null

        var foundCountry: CountryModel? = null

        forEachCountry(context) {
            var foundMatch = true

            if (!iso.isNullOrEmpty()) {
                // When iso is given, only a country whose code equals it, ignoring case, can
                // match.
                foundMatch = !it.code.isNullOrBlank() && it.code.equals(iso, ignoreCase = true)
            }

            if (foundMatch && !countryCode.isNullOrEmpty()) {
                // When countryCode is also given, a country whose iso matches but whose cc differs
                // leaves foundCountry null, so the walk moves on to later entries.
                foundCountry = if (!it.cc.isNullOrBlank() && it.cc.equals(countryCode, ignoreCase = true)) it else null
            } else if (foundMatch) {
                foundCountry = it
            }

            // Stop iterating once a country has been found.
            if (foundCountry != null)
                // Returning false makes forEachCountry stop, so the first entry that matches wins.
                false
            else
                true
        }

        return foundCountry
    }

    private fun forEachCountry(context: Context, function: (CountryModel) -> Boolean) {

        try {
            val parser = context.resources.getXml(R.xml.country_table)
            // This moves past the document-start event before the loop reads eventType.
            parser.next()
            var eventType = parser.eventType

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    val name = parser.name
                    if (name == "Data") {
                        // A false return from the callback ends parsing early.
                        if (!function(getCountryFromParser(parser)))
                            break
                    }
                }

                eventType = parser.next()
            }
        } catch (e: Resources.NotFoundException) {
            NetsfereLog.w(TAG, "${e::class.java.simpleName}:${e.message}", false)
        } catch (e: XmlPullParserException) {
            NetsfereLog.w(TAG, "${e::class.java.simpleName}:${e.message}", false)
        } catch (e: IOException) {
            NetsfereLog.w(TAG, "${e::class.java.simpleName}:${e.message}", false)
        }
    }

    /**
     * getAttributeValue returns null for any attribute an element lacks, so each field may be
     * null.
     */
    private fun getCountryFromParser(parser: XmlResourceParser) = CountryModel().also {

        it.code = parser.getAttributeValue(null, "code")
        it.countryName = parser.getAttributeValue(null, "name")
        it.mcc = parser.getAttributeValue(null, "mcc")
        it.tc = parser.getAttributeValue(null, "tc")
        it.cc = parser.getAttributeValue(null, "cc")
    }
}
