/*
 * Lists the attachment categories a media browser filter can select, in serializable form.
 */
package com.fenvidor.netsfere.modules.conversation.chat

import kotlinx.serialization.Serializable

@Serializable
enum class FilterChips {
    Images,
    Videos,
    Audio,
    Pdfs,
    Presentations,
    Location,
    Spreadsheets,
    Docs,
}
