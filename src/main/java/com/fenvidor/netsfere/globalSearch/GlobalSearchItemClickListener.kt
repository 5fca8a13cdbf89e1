/*
 * Callback that receives the search result row a user tapped.
 */
package com.fenvidor.netsfere.globalSearch

import com.fenvidor.netsfere.model.SearchListModel

interface GlobalSearchItemClickListener {
    fun onItemClickListener(model: SearchListModel)
}
