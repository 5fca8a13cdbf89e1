package com.fenvidor.netsfere.utility.filelist

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.ListFragment
import java.io.File

/**
 * Lists the entries of one folder on the device, folders first and then by name (folders end in
 * "/"). A tapped entry goes to the host activity, which must implement Callbacks.
 */
class FileListFragment : ListFragment() {

    interface Callbacks {
        fun onFileSelected(file: File)
    }

    private var callbacks: Callbacks? = null
    private var files: List<File> = emptyList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val folder = File(requireArguments().getString(ARG_PATH) ?: "")
        files = (folder.listFiles() ?: emptyArray())
            .sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))
        val names = files.map { if (it.isDirectory) it.name + "/" else it.name }
        listAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, names)
    }

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        callbacks?.onFileSelected(files[position])
    }

    companion object {
        private const val ARG_PATH = "path"

        @JvmStatic
        fun newInstance(path: String): FileListFragment {
            val fragment = FileListFragment()
            fragment.arguments = Bundle().apply { putString(ARG_PATH, path) }
            return fragment
        }
    }
}
