/*
 * Single-method callback that reports the position of a selected item.
 */
package com.fenvidor.netsfere.utility

interface OnSelectDeviceListener {
    fun onItemSelected(position: Int)
}
