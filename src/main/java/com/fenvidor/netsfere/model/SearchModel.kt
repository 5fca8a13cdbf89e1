package com.fenvidor.netsfere.model

/**
 * One section of the global search results (conversations, messages or documents).
 */
class SearchModel(
    val searchListModels: MutableList<SearchListModel>,
    val heading: String,
    var isExpanded: Boolean
)
