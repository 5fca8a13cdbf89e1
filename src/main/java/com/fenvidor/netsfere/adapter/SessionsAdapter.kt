/*
 * Shows a list of login sessions in one of two row layouts, picked once by the viewType
 * constructor argument and used for every row. Layout 0 shows session details with a checkbox;
 * each change updates a selection map keyed by session ID and notifies the activity through
 * onCheckboxSelected. The current session's row hides the checkbox, and its logout label does
 * nothing when tapped. Layout 1 is a single-choice picker: it highlights one position and reports
 * taps to onSelectDeviceListener. The selection map passed in is the same object that
 * getSelectedIds returns, so the caller and the adapter share one map.
 */
package com.fenvidor.netsfere.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.LayoutNetcSessionItemBinding
import com.fenvidor.netsfere.databinding.SingleSessionItemBinding
import com.fenvidor.netsfere.manager.SharedPreferenceManager
import com.fenvidor.netsfere.model.SingleSessionModel
import com.fenvidor.netsfere.utility.FormattingUtility
import com.fenvidor.netsfere.utility.OnSelectDeviceListener
import com.fenvidor.netsfere.utility.TimeUtility
import com.fenvidor.netsfere.view.SessionsActivity

class SessionsAdapter(
    private var activeDeviceList: List<SingleSessionModel>,
    val context: Context,
    private val recyclerView: RecyclerView,
    private val sessionAdapterCallback: SessionsActivity.SessionAdapterCallback,
    private var mSelectedItemsIds: HashMap<String, SingleSessionModel>,
    private val viewType: Int,
    private val onSelectDeviceListener: OnSelectDeviceListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the highlighted row in layout 1; it starts at 0, so the first row is highlighted
     * before any tap.
     */
    private var selectedItemPosition = 0
    private var previousLayotPosition = -1

    /**
     * i comes from getItemViewType, which always returns the constructor's viewType, so all
     * holders in one adapter are the same kind; any value other than 0 or 1 throws on the first
     * row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {

        return when (i) {
            0 -> {
                // Session list view type
                val binding = SingleSessionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SettingViewHolder(binding)
            }

            1 -> {
                // Help layout view type
                val binding = LayoutNetcSessionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NetcHelpViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Branches on holder.itemViewType; no other type can reach here, because onCreateViewHolder
     * would already have thrown.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                val viewHolder = holder as SettingViewHolder
                viewHolder.bind(activeDeviceList[position] as SingleSessionModel, viewHolder)
            }

            1 -> {
                val viewHolder = holder as NetcHelpViewHolder
                viewHolder.bind(activeDeviceList[position] as SingleSessionModel, viewHolder)
            }
        }

    }

    override fun getItemCount() = activeDeviceList.size

    /**
     * If the map already holds the key, selectView removes it; otherwise it stores the model under
     * that key.
     */
    private fun toggleSelection(key: String, model: SingleSessionModel) {
        selectView(key, !mSelectedItemsIds.contains(key), model)
    }

    inner class SettingViewHolder(private val binding: SingleSessionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Read once from the freshly inflated layout, so a recycled holder that last showed the
         * current session can get its original logout label back.
         */
        private val defaultLogoutText: CharSequence = binding.tvLogout.text
        @SuppressLint("StringFormatMatches")
        fun bind(singleSessionModel: SingleSessionModel, holder: SettingViewHolder) {

            holder.binding.tvDeviceName.text = singleSessionModel.getDeviceDisplayName()
            // The click listener below captures this value, so each bind decides again whether
            // this row's logout tap is ignored.
            var isCurrentSession = false
            if (singleSessionModel.sessionId == SharedPreferenceManager.getSharedInstance().sessionID) {
                isCurrentSession = true
                holder.binding.cbSelectSession.visibility = View.GONE
                holder.binding.ivThisSessionTick.visibility = View.VISIBLE
                holder.binding.tvLogout.text = String.format(
                    context.getString(R.string.sessions_this_device),
                    singleSessionModel.getDeviceDisplayName()
                )
            } else {
                holder.binding.cbSelectSession.visibility = View.VISIBLE
                holder.binding.ivThisSessionTick.visibility = View.GONE
                holder.binding.tvLogout.text = defaultLogoutText
            }

            holder.binding.tvLogout.setOnClickListener {
                if (!isCurrentSession) {
                    sessionAdapterCallback.onLogoutClick(singleSessionModel)
                }
            }
            // The listener is attached before isChecked is set at the end of bind, so that
            // assignment fires it. The value assigned comes from the map, so that call changes
            // nothing, and only user taps alter the selection.
            holder.binding.cbSelectSession.setOnCheckedChangeListener { _, isChecked ->
                // Ignore programmatic changes that already match the stored selection
                if (isChecked != mSelectedItemsIds.contains(singleSessionModel.sessionId)) {
                    toggleSelection(
                        singleSessionModel.sessionId,
                        singleSessionModel
                    )
                }
            }

            holder.binding.tvLastActiveValue.text = TimeUtility.getFormattedDetailedTimeStamp(
                context,
                singleSessionModel.lastActivityTime.toLong()
            )
            holder.binding.tvPlatformValue.text = singleSessionModel.devicePlatform
            holder.binding.tvSessionIdValue.text =
                FormattingUtility.ellipsize(singleSessionModel.sessionId, 15, 6) // Show the session ID shortened from the middle

            holder.binding.tvVersionInfoValue.text = singleSessionModel.appVer
            holder.binding.tvIpAddressValue.text = singleSessionModel.ipAddress

            val isSelected =
                mSelectedItemsIds.contains(singleSessionModel.sessionId) // Restores the selection state on rebind
            // Sets the row's activated state to match its checkbox.
            holder.itemView.isActivated = isSelected
            holder.binding.cbSelectSession.isChecked = isSelected
        }
    }

    /**
     * true stores the model, replacing any entry with the same key; false removes the key. The
     * callback runs either way, even if the map did not change, so the activity can read
     * getSelectedCount again.
     */
    private fun selectView(key: String, value: Boolean, model: SingleSessionModel) {
        if (value)
            mSelectedItemsIds[key] = model
        else
            mSelectedItemsIds.remove(key)

        sessionAdapterCallback.onCheckboxSelected()
    }

    /**
     * Counts selections across the whole list, not only the rows on screen.
     */
    fun getSelectedCount() = mSelectedItemsIds.size

    override fun getItemViewType(i: Int) = viewType

    /**
     * Returns the live map, not a copy, so the caller's changes show up in the adapter.
     */
    fun getSelectedIds() = mSelectedItemsIds

    inner class NetcHelpViewHolder(private val binding: LayoutNetcSessionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("StringFormatMatches")
        fun bind(singleSessionModel: SingleSessionModel, holder: NetcHelpViewHolder) {

            // Checked first, ignoring case, so a current session with an unknown model gets no
            // marker; for example, browser "Chrome" and platform "Windows" give "Chrome on
            // Windows".
            if (singleSessionModel.deviceModel.equals("Unknown", true)) {
                binding.tvDeviceName.text = "${singleSessionModel.browser} on ${singleSessionModel.devicePlatform}"
            } else {
                // The current session gets the display name followed by the localized string in
                // parentheses; other sessions show the raw deviceModel.
                if (singleSessionModel.sessionId == SharedPreferenceManager.getSharedInstance().sessionID) {
                    binding.tvDeviceName.text =
                        singleSessionModel.getDeviceDisplayName() + " " + "(" + context.getString(R.string.sessions_this_device) + ")"
                } else {
                    binding.tvDeviceName.text = singleSessionModel.deviceModel
                }
            }

            // Highlighted only when this holder's position equals selectedItemPosition; a tap
            // elsewhere rebinds both affected rows so the comparison runs again.
            val isSelected: Boolean = this.position == selectedItemPosition
            val backgroundSelect =
                if (isSelected) R.drawable.rounded_background_selected else R.drawable.rounded_background_unselected
            binding.tvDeviceName.background =
                ContextCompat.getDrawable(binding.tvDeviceName.context, backgroundSelect)

            binding.tvDeviceName.setTextColor(
                ContextCompat.getColor(
                    binding.tvDeviceName.context,
                    if (isSelected) R.color.white else R.color.dark_gray
                )
            )
            // Example: row 0 is selected and row 3 is tapped. previousPosition becomes 0 and
            // selectedItemPosition becomes 3. Rows 0 and 3 rebind, so row 0 loses the highlight
            // and row 3 gains it, and the listener receives 3. Tapping the row that is already
            // selected does nothing.
            holder.itemView.setOnClickListener {
                if (selectedItemPosition != position) {
                    val previousPosition = selectedItemPosition
                    selectedItemPosition = position
                    notifyItemChanged(previousPosition)
                    notifyItemChanged(position)
                    onSelectDeviceListener.onItemSelected(selectedItemPosition)
                }
            }
        }
    }

    /**
     * This function clears selection
     */
    fun removeAllSelection() {
        // Sends no notify call and no onCheckboxSelected callback, so checkboxes on screen stay
        // checked until their rows rebind.
        mSelectedItemsIds.clear()
    }

    companion object
}
