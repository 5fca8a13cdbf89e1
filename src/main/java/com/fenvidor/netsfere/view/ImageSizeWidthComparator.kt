package com.fenvidor.netsfere.view

import android.util.Size
import java.util.Comparator
import kotlin.math.abs

// Orders sizes by how close their width is to 3000
class ImageSizeWidthComparator : Comparator<Size> {

    override fun compare(first: Size?, second: Size?): Int {
        // Both sizes must be non-null; a null throws. Widths 2800 and 3300 give distances 200 and
        // 300, so 2800 sorts first.
        val difference1 = abs(first!!.width - 3000)
        val difference2 = abs(second!!.width - 3000)
        return difference1.compareTo(difference2)
    }

}
