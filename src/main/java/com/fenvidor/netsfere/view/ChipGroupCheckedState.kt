/*
 * Adds a Kotlin extension that Java callers reach as static methods of ChipGroupCheckedState; it
 * reports the group's full list of checked ids after every chip toggle.
 */
@file:JvmName("ChipGroupCheckedState")

package com.fenvidor.netsfere.view

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * Called with the ids of all checked chips whenever a chip of the group is checked or unchecked.
 */
fun interface OnCheckedStateChangeListener {
    fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>)
}

/**
 * The ChipGroup of material 1.4.0 (the version this build can take) reports only single-selection
 * changes; this listens on each chip of the group, so the checked ids are reported in both modes.
 */
fun ChipGroup.setOnCheckedStateChangeListener(listener: OnCheckedStateChangeListener) {
    // Only chips that are children at the time of the call get the listener, and each one replaces
    // any listener that chip already had.
    for (i in 0 until childCount) {
        (getChildAt(i) as? Chip)?.setOnCheckedChangeListener { _, _ ->
            listener.onCheckedChanged(this, checkedChipIds)
        }
    }
}
