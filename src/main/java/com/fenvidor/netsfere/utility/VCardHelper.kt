/*
 * Reads vCard attachments with the ez-vcard parser and turns them into display text, contact names
 * and file names. Public entry points take a MessageModel or a path, resolve the attachment file,
 * check that it exists and has a vCard extension, and then parse only the first card in it.
 * Emails, phones, addresses, URLs and notes are all rendered through getTPropertiesStringList.
 * With no filterTypeOrder, every property is listed with a localized type suffix; with a filter,
 * getOneTProperty picks one best match, which is shown without a suffix. The object declares no
 * fields, so its calls need no particular order.
 */
package com.fenvidor.netsfere.utility

import android.content.Context
import android.telephony.PhoneNumberUtils
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.model.MessageModel
import ezvcard.Ezvcard
import ezvcard.VCard
import ezvcard.parameter.VCardParameter
import ezvcard.property.Address
import ezvcard.property.Email
import ezvcard.property.FormattedName
import ezvcard.property.Label
import ezvcard.property.Photo
import ezvcard.property.StructuredName
import ezvcard.property.Telephone
import ezvcard.property.TextProperty
import java.io.File
import java.io.IOException
import java.util.Locale

object VCardHelper {

    fun getName(vCard: VCard): String {
        // Prefers the structured name. An empty one, such as an N property with every part blank,
        // falls back to the formatted name, and a card with neither gives an empty string.
        val result: String =
            getStructuredName(vCard)?.ifEmpty { null } ?: getFormattedName(vCard) ?: ""
        // The parser has already decoded quoted-printable values, so the name is shown as parsed.
        return result
    }

    fun getFirstPhoto(vCard: VCard): Photo? {
        // Only the first photo is used, and the result is null when the card has no photo.
        return vCard.photos?.firstOrNull()
    }

    fun openVCard(context: Context, file: File): Boolean {
        return SystemUtility.startViewFileIntent(context, file, "text/x-vcard")
    }

    fun isVCardFileType(messageModel: MessageModel): Boolean {
        val filePath: String? = AttachmentUtility.getAttachmentFilePath(messageModel)
        return isVCardFileType(filePath)
    }

    fun isVCardFileType(filePath: String?): Boolean {
        if (filePath == null) return false
        val ext = FileUtility.getExtensionUsingDotCharacter(filePath)
        // The extension must equal one of these three lowercase strings exactly; what counts as
        // the extension is decided by FileUtility.
        return ext == "vcf" || ext == "vcard" || ext == "vcr"
    }

    private fun getVCard(file: File): VCard? {
        var vCard: VCard?
        try {
            // first() takes only the first card, so later cards in a multi-card file are ignored.
            // Only IOException is caught, so other parse failures reach the caller.
            vCard = Ezvcard.parse(file.toPath()).first()
            NetsfereLog.d(TAG, "parsed: $vCard", false)
        } catch (e: IOException) {
            NetsfereLog.d(TAG, "getVCard parse error: $e", false)
            vCard = null
        }
        return vCard
    }

    fun getVCard(messageModel: MessageModel): VCard? {
        val filePath: String = AttachmentUtility.getAttachmentFilePath(messageModel) ?: return null
        val file = File(filePath)
        // The extension is checked on the file name alone, so an existing file that is not a vCard
        // returns null without being parsed.
        if (!file.exists() || !isVCardFileType(file.name)) {
            return null
        }
        return getVCard(file)
    }

    fun getNameBasedFileName(filePath: String): String? {
        val file = File(filePath)
        if (!file.exists() || !isVCardFileType(filePath)) {
            return null
        }
        val vCard = getVCard(file)
        if (vCard != null) {
            // Returns a bare name with no directory and keeps the original extension: /x/abc.vcf
            // whose card has FN "Jane Doe" gives "jane_doe.vcf".
            val ext = FileUtility.getExtensionUsingDotCharacter(filePath)
            val name = getFileName(vCard) ?: return null
            return name + "." + ext
        }
        return null
    }

    // Builds a file-system-safe name from the contact's name, or null if nothing usable is left
    private fun getFileName(card: VCard): String? {
        // Unlike getName, this prefers the formatted name and falls back to the structured name.
        val name = getFormattedName(card) ?: getStructuredName(card)

        return if (name == null) null
        else {
            val lowerCase = name.lowercase().replace(" ", "_")
            val pattern = "[|\\\\?*<\":>+\\[\\]/']".toRegex()
            // Example: "Jane O'Neil" becomes "jane_o'neil", then "jane_oneil" once the apostrophe
            // is stripped. A name made only of stripped characters turns blank and yields null.
            val result = lowerCase.replace(pattern, "")
            if (result.isBlank()) null else result
        }
    }

    fun getShortStringContent(context: Context, vCard: VCard, filterTypeOrder: List<String>): String {
        // Because the filter here is never null, emails and phones each add at most one line; the
        // final trim drops the trailing newline.
        val builder = StringBuilder()
        getEmails(context, vCard, filterTypeOrder).forEach {
            builder.append(it).append("\n")
        }
        getPhones(context, vCard, filterTypeOrder).forEach {
            builder.append(it).append("\n")
        }
        // The parser has already decoded quoted-printable values, so the joined text is used as is.
        return builder.toString().trim()
    }

    fun getAsString(context: Context, messageModel: MessageModel, filterTypeOrder: List<String>?): String? {
        val vCard = getVCard(messageModel) ?: return null
        return getAsString(context, vCard, filterTypeOrder)
    }

    fun getAsString(context: Context, vCard: VCard, filterTypeOrder: List<String>?): String {
        val builder = StringBuilder()

        // Unlike getName, a non-null but empty structured name is appended as is, and the
        // formatted name is not tried.
        getStructuredName(vCard)?.let {
            builder.append(it).append("\n")
        } ?: run {
            getFormattedName(vCard)?.let {
                builder.append(it).append("\n")
            }
        }

        // Only the first organization value and the first title are shown.
        vCard.organization?.values?.firstOrNull()?.let {
            builder.append(context.getString(R.string.vcard_organization_text)).append(": ").append(it).append("\n")
        }

        vCard.titles.firstOrNull()?.value?.let {
            builder.append(context.getString(R.string.vcard_title_text)).append(": ").append(it).append("\n")
        }

        getEmails(context, vCard, filterTypeOrder).forEach {
            builder.append(it).append("\n")
        }
        getPhones(context, vCard, filterTypeOrder).forEach {
            builder.append(it).append("\n")
        }
        getAddresses(context, vCard, filterTypeOrder).forEach {
            builder.append(context.getString(R.string.vcard_address_text)).append(": ").append(it).append("\n")
        }
        getUrls(context, vCard, filterTypeOrder).forEach {
            builder.append(context.getString(R.string.vcard_url_text)).append(": ").append(it).append("\n")
        }
        // Each note is set off by a blank line, with its label on one line and the note text below
        // it.
        getNotes(context, vCard, filterTypeOrder).forEach {
            builder.append("\n").append(context.getString(R.string.vcard_note_text)).append(": ").append("\n").append(it).append("\n")
        }
        return builder.toString().trim()
    }

    fun getOneEmail(vCard: VCard, filterTypeOrder: List<String>): String? {
        // getOneTProperty returns Any?, so the result is cast back; Email is a TextProperty in
        // ez-vcard.
        val email: Any = getOneTProperty(vCard.emails, { it.types }, filterTypeOrder)
            ?: return null
        return formatTextProperty(email as TextProperty)
    }

    fun getEmails(context: Context, vCard: VCard, filterTypeOrder: List<String>?): Array<String> {
        return getTextPropertiesStringList<Email>(context, vCard.emails, { it.types }, filterTypeOrder)
    }

    fun getOnePhone(vCard: VCard, filterTypeOrder: List<String>): String? {
        val phone = getOneTProperty(vCard.telephoneNumbers, { it.types }, filterTypeOrder)
            ?: return null
        // Unlike getPhones with a null filter, the single phone is returned without a type suffix.
        return formatPhone(phone as Telephone)
    }

    private fun getPhones(context: Context, vCard: VCard, filterTypeOrder: List<String>?): Array<String> {
        return getTPropertiesStringList(context, vCard.telephoneNumbers, { it.types },
            { formatPhone(it) }, { it.group }, filterTypeOrder)
    }

    private fun formatPhone(telephone: Telephone?): String? {
        if (telephone == null) return null
        val text = telephone.text
        if (text != null) {
            // Formats for the device's current country; a value that cannot be formatted is shown
            // as it stands.
            return PhoneNumberUtils.formatNumber(text, Locale.getDefault().country)?.trim() ?: text.trim()
        }
        // A number given as a tel: URI is used only when the property has no free text. A
        // telephone with neither yields null and is left out by the list builders.
        val uri = telephone.uri
        val number = uri?.number
        if (number != null) {
            return PhoneNumberUtils.formatNumber(number, Locale.getDefault().country)?.trim() ?: number.trim()
        }
        return null
    }

    // Orphaned labels are only added when no filter is given or no address matched
    private fun getAddresses(context: Context, vCard: VCard, filterTypeOrder: List<String>?): Array<String> {
        val addresses10: Array<String> = getTPropertiesStringList(context, vCard.addresses, { it.types },
            { formatAddress(it) }, { it.group }, filterTypeOrder)
        if (filterTypeOrder != null && addresses10.isNotEmpty()) {
            return addresses10
        }
        return addresses10 +
                getTPropertiesStringList(context, vCard.orphanedLabels, { it.types },
                    { formatLabel(it) }, { it.group }, filterTypeOrder)
    }

    private fun formatAddress(address: Address?): String? {
        if (address == null) return null
        val label = address.label
        // A delivery label on the address takes precedence over its structured parts, and its line
        // breaks become " | " so the address fits on one line.
        if (label != null) {
            return label.replace("\n", " | ")
        }
        val street = address.streetAddress?.ifEmpty { null }
        val city = address.locality?.ifEmpty { null }
        val state = arrayListOf(address.region, address.postalCode).filterNotNull().joinToString(" ").trim()
        val cityState = arrayListOf(city, state).filterNotNull().joinToString(", ").trim().ifEmpty { null }
        val country = address.country?.ifEmpty { null }
        val array: Array<String?> = arrayOf(street, cityState, country)
        // Example: street "1 Main St", locality "Springfield", region "IL", postal code "62701"
        // and country "US" give "1 Main St | Springfield, IL 62701 | US".
        val result = array.filterNotNull().joinToString(" | ").trim()
        return result.replace("\n", " | ")
    }

    private fun formatLabel(label: Label?): String? {
        return formatTextProperty(label)?.replace("\n", " | ")
    }

    private fun getUrls(context: Context, vCard: VCard, filterTypeOrder: List<String>?): Array<String> {
        // URLs and notes carry their type as a plain TYPE parameter, which getTypeListFromType
        // wraps so the same matching code applies.
        return getTextPropertiesStringList<TextProperty>(context, vCard.urls, { getTypeListFromType(it) }, filterTypeOrder)
    }

    private fun getNotes(context: Context, vCard: VCard, filterTypeOrder: List<String>?): Array<String> {
        return getTextPropertiesStringList<TextProperty>(context, vCard.notes, { getTypeListFromType(it) }, filterTypeOrder)
    }

    private fun <T> getTextPropertiesStringList(context: Context,
                                                tPropertiesList: List<T>?,
                                                typeGetter: (T) -> List<*>,
                                                filterTypeOrder: List<String>?): Array<String> {
        return getTPropertiesStringList(context, tPropertiesList, typeGetter,
            { formatTextProperty(it as? TextProperty) }, { (it as TextProperty).group }, filterTypeOrder)
    }

    private fun <T> getTPropertiesStringList(context: Context,
                                            tPropertiesList: List<T>?,
                                             typeGetter: (T) -> List<*>,
                                             valueGetter: (T) -> String?,
                                             groupGetter: (T) -> String?,
                                             filterTypeOrder: List<String>?): Array<String> {
        if (tPropertiesList.isNullOrEmpty()) {
            return arrayOf()
        }

        val list = arrayListOf<String>()

        // With no filter, every property with a non-null value is listed, each followed by its
        // localized type suffix.
        if (filterTypeOrder == null) {
            tPropertiesList.forEach { property ->
                val textProperty: String? = valueGetter.invoke(property)
                if (textProperty != null) {
                    val text = textProperty + formatTypesAndGroup(
                        context = context,
                        cardTypes = typeGetter.invoke(property),
                        group = groupGetter.invoke(property),
                    )
                    list.add(text)
                }
            }
        }
        else {
            (getOneTProperty(tPropertiesList, typeGetter, filterTypeOrder) as? T)?.let {
                val textProperty: String? = valueGetter.invoke(it)
                if (textProperty != null) {
                    val text = textProperty
                    list.add(text)
                }
            }
        }

        return list.toTypedArray()
    }

    // Picks the property whose type matches the earliest entry in filterTypeOrder,
    // falling back to the first property when none matches
    private fun <T> getOneTProperty(list: List<T>?, typeGetter: (T) -> List<*>, filterTypeOrder: List<String>): Any? {
        var returnProperty: Any? = null
        if (!list.isNullOrEmpty()) {
            var idx: Int = -1
            for (property in list) {
                val currentTypes = getStringTypesList(typeGetter.invoke(property))
                // The order is reversed so that a higher index means a higher priority. Example:
                // filter ["work", "home"] reverses to ["home", "work"]. For properties A(home)
                // then B(work), A sets idx 0, and B, matching at index 1, replaces it, so the work
                // entry wins. Equal priority never replaces, so the earliest of equally ranked
                // properties is kept.
                filterTypeOrder.reversed().forEachIndexed { index, s ->
                    if (currentTypes.contains(s) && index > idx) {
                        returnProperty = property
                        idx = index
                    }
                }

                // Only the first property fills the empty slot. Later unmatched properties never
                // displace it, but any later match replaces it because idx is still -1.
                if (returnProperty == null) {
                    returnProperty = property
                }
            }
        }
        return returnProperty
    }

    private fun formatTextProperty(textProperty: TextProperty?): String? {
        if (textProperty == null) return null
        val text = textProperty.value ?: return null
        return text.trim()
    }

    private fun getTypeListFromType(textProperty: TextProperty): List<*> {
        // Only the single TYPE parameter value is used, wrapped so that getStringTypesList can
        // read it like the typed parameter lists.
        val textTypes: List<*> = when (val type = textProperty.parameters.type) {
            null -> listOf<VCardParameter>()
            else -> listOf(VCardParameter(type))
        }
        return textTypes
    }

    private fun getStringTypesList(cardTypes: List<*>): List<String> {
        if (cardTypes.isEmpty()) {
            return listOf()
        }
        // Every element must be a VCardParameter, or the cast throws. substringAfter keeps the
        // whole value when there is no "#".
        return cardTypes.map { it as VCardParameter }.map { it.value.substringAfter("#") }
    }

    private fun formatTypesAndGroup(context: Context, cardTypes: List<*>, group: String?): String {
        val knowsTypes = listOf("home", "work", "cell", "pref")

        // toMutableSet keeps first-seen order and drops duplicates, so a group equal to a type is
        // shown only once.
        val types = getStringTypesList(cardTypes)
            .toMutableSet()
            .let {
                val g = group
                if (g != null) {
                    it.add(g)
                }
                // Only home, work, cell and pref survive. Example: types [work, voice] with group
                // "home" keep work and home, giving " (" + work label + ", " + home label + ")".
                it.filter { item -> knowsTypes.contains(item) }
            }
        if (types.isEmpty()) {
            return ""
        }
        return types
            .map {
                when (it) {
                    "home" -> context.getString(R.string.vcard_home_text)
                    "work" -> context.getString(R.string.vcard_work_text)
                    "cell" -> context.getString(R.string.vcard_cell_text)
                    "pref" -> context.getString(R.string.vcard_pref_text)
                    else -> it
                }
            }
            .joinToString(", ", " (", ")")
    }

    private fun getFormattedName(vCard: VCard): String? {
        val formattedName: FormattedName? = vCard.formattedName
        if (formattedName == null) return null
        return formattedName.value.trim()
    }

    private fun getStructuredName(vCard: VCard): String? {
        val structuredName: StructuredName? = vCard.structuredName
        if (structuredName == null) return null
        // Parts are joined in prefix, given, additional, family, suffix order. Null given or
        // family names are dropped before joining, and the outer trim removes spaces left by empty
        // prefix or suffix lists.
        val name = arrayListOf(
            structuredName.prefixes.joinToString(" ").trim(),
            structuredName.given,
            structuredName.additionalNames.joinToString(" ").trim(),
            structuredName.family,
            structuredName.suffixes.joinToString(" ").trim()
        ).filterNotNull().joinToString(" ").trim()
        return name
    }

}
